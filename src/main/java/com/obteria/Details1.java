/*
 * Shows one informational page, greets the user by the name stored under "username" in the
 * "storage" preferences, and moves to Details2 when the next button is pressed, sometimes after a
 * full-screen ad. The click handler reads the shared DhirajCon.DataDisplay flag to pick the
 * Audience Network interstitial ("1"), the Google Mobile Ads interstitial ("2") or no ad. The
 * parity of DhirajCon.adCounter decides whether this particular press gets the ad. Every route
 * ends in callnextactivity, which starts Details2 and increments adCounter, so across pages that
 * share the counter ads alternate with plain page turns. A banner is also loaded into the layout's
 * banner container and released with the interstitial in onDestroy.
 */
package com.obteria;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.happymodapk.R;

/**
 * The fields keep views and ad objects reachable from the anonymous listeners and from onDestroy
 * after onCreate returns. interAdForGle is rebuilt on every Google request, while interAdForFb is
 * created once per activity instance.
 */
public class Details1 extends AppCompatActivity {
    Button btn_next;
    TextView txt_username, txt_description, txt_header;

    private com.google.android.gms.ads.InterstitialAd interAdForGle;
    private com.facebook.ads.InterstitialAd interAdForFb;
    /**
     * Null until loadFbBanner runs, which is why onDestroy checks it before destroying.
     */
    private com.facebook.ads.AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details1);
        txt_username = findViewById(R.id.txt_username);
        txt_description = findViewById(R.id.txt_description);
        txt_header = findViewById(R.id.txt_heading);
        btn_next = findViewById(R.id.btn_next);

        // The SDK is initialized before any of its ad objects are built, so the interstitial and
        // banner below come after this call.
        AudienceNetworkAds.initialize(this);
        // Built once and reused by every displayfbAd call, which only swaps its listener and loads
        // again; onDestroy calls destroy on it directly, so onCreate must reach this point first.
        interAdForFb = new com.facebook.ads.InterstitialAd(this, getString(R.string.interfbAd));
        loadFbBanner();



        // Decides per press whether to show an interstitial. Example: with DataDisplay "1" and
        // adCounter 0, 0 % 2 is 0, so the Audience Network ad is requested; once it is dismissed,
        // callnextactivity raises adCounter to 1, and the next press on any page sharing the
        // counter goes straight on. Any DataDisplay other than "1" or "2" never shows an ad.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("buttonnext", "button next click");
                if (DhirajCon.DataDisplay.equals("1")) {
                    if (DhirajCon.adCounter % 2 == 0) {
                        displayfbAd();
                    } else {
                        callnextactivity();
                    }
                } else if (DhirajCon.DataDisplay.equals("2")) {
                    if (DhirajCon.adCounter % 2 == 0) {
                        displayGoolgeAd();
                    } else {
                        callnextactivity();
                    }
                } else {
                    callnextactivity();
                }

            }
        });


        // Read from the app-wide "storage" preferences; when no "username" was saved, the label
        // gets the empty default.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("storage", MODE_PRIVATE);
        String UserName = sharedPreferences.getString("username", "");

        txt_username.setText(UserName);
        txt_header.setText("What is MOD APK?");
        txt_description.setText("MOD APK or MODDED APK are modified version of their original Apps. Mod APKs are modified in a sense to provide better features and it also unlocks all the paid features.");

        // Lets the description scroll inside its TextView when the text is taller than the view.
        txt_description.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Shows a non-cancelable progress dialog, builds a fresh Google interstitial and requests an
     * ad. From then on the listener, not the click, is responsible for dismissing the dialog,
     * showing the ad and advancing the page.
     */
    public void displayGoolgeAd() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        interAdForGle = new com.google.android.gms.ads.InterstitialAd(this);
        interAdForGle.setAdUnitId(getString(R.string.intergad));
        interAdForGle.loadAd(new AdRequest.Builder().build());
        interAdForGle.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The user cannot cancel the dialog, so each load outcome has to dismiss it before
                // anything else happens.
                progressDialog.dismiss();
                interAdForGle.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                progressDialog.dismiss();
                // A failed load still advances the page and the counter, so the ad never blocks
                // navigation.
                callnextactivity();

            }

            @Override
            public void onAdClosed() {
                // The next page starts only after the user closes the ad, not when it is shown.
                callnextactivity();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Same flow as displayGoolgeAd, but it reuses the interstitial created in onCreate: it sets a
     * new listener that captures this call's dialog and then loads.
     */
    public void displayfbAd() {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        interAdForFb.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("TAG", "Interstitial ad dismissed.");
                // The page moves on when the user dismisses the ad; the dialog was already
                // dismissed in onAdLoaded.
                callnextactivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("TAG",
                        "Interstitial ad failed to load: " + adError.getErrorMessage());
                progressDialog.dismiss();
                // On error the dialog is closed here and the page turns without an ad.
                callnextactivity();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                progressDialog.dismiss();
                interAdForFb.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Loading starts after the listener is set, so the load callbacks reach this call's
        // dialog.
        interAdForFb.loadAd();
    }

    /**
     * The no-ad path and every ad callback that moves on end up here. The increment after
     * startActivity is what flips the parity the click handler tests. This activity is not
     * finished, so Back returns to it.
     */
    public void callnextactivity() {

        Intent intent = new Intent(Details1.this, Details2.class);
        startActivity(intent);
        DhirajCon.adCounter++;
    }

    @Override
    protected void onDestroy() {
        // adView stays null if loadFbBanner never ran, hence the check.
        if (adView != null) {
            adView.destroy();
        }
        // The interstitial is released too, with its hold on this activity.
        interAdForFb.destroy();
        super.onDestroy();
    }

    public void loadFbBanner() {
        // The banner uses the fixed 50-dp-high size and its own placement string resource,
        // separate from the interstitial's.
        adView = new com.facebook.ads.AdView(this, getString(R.string.bannerfbAd), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }
}

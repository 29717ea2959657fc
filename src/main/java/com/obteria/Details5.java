/*
 * Shows a fixed help text under the stored user name, with a banner, and opens DhirajStart when
 * the button is pressed, sometimes after a full-screen interstitial. The decision reads two static
 * fields that the other screens share in DhirajCon. DataDisplay picks the ad network: "1" or "2",
 * and any other value skips ads. The parity of adCounter decides whether this press shows an ad.
 * Every ad outcome ends in callnextactivity, which starts the next screen and increments
 * adCounter, so successive navigations alternate between ad and no ad. onCreate must create the
 * Facebook interstitial before any press, because displayfbAd and onDestroy both use it.
 */
package com.obteria;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.happymodapk.R;

public class Details5 extends AppCompatActivity {

    TextView txt_username, txt_header, txt_description;
    Button btn_next;
    /**
     * Banner created by loadFbBanner; it stays null until that runs, which is why onDestroy checks
     * it.
     */
    private AdView adView;
    /**
     * Created once in onCreate and reused for every press; displayfbAd only attaches a new
     * listener and reloads it.
     */
    private InterstitialAd interAdForFb;
    /**
     * Replaced by a fresh instance on each Google ad attempt, so only the most recent one is
     * referenced here.
     */
    private com.google.android.gms.ads.InterstitialAd interAdForGle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details5);
        txt_username = findViewById(R.id.txt_username);
        txt_description = findViewById(R.id.txt_description);
        txt_header = findViewById(R.id.txt_heading);
        btn_next = findViewById(R.id.btn_next);
        // The Audience Network SDK is initialized before the interstitial and banner below are
        // created from it.
        AudienceNetworkAds.initialize(this);
        // The ad unit id comes from a string resource, so changing units needs no code change.
        interAdForFb = new InterstitialAd(this, getString(R.string.interfbAd));
        loadFbBanner();

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DhirajCon.DataDisplay.equals("1")) {
                    // An even counter shows an ad: with adCounter 4 the interstitial loads, while
                    // with 5 the screen advances at once and the counter becomes 6.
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
                    // Any DataDisplay value other than "1" or "2", including the "0" default,
                    // skips interstitials entirely.
                    callnextactivity();
                }
            }
        });
        // fetch the stored username
        String str_userdata = getApplicationContext().getSharedPreferences("storage", Context.MODE_PRIVATE).getString("username", "");
        // If no username was saved, the empty default from the preferences lookup leaves this
        // field blank.
        txt_username.setText(str_userdata);
        txt_header.setText("Where can I download app mods?");

        txt_description.setText("Androliberty. Get Latest Tricks And Techniques For Your Android From Here.\n" +
                "\n" +
                "or you can download it for free from HappyMod dot com");
        // Lets the description scroll inside its TextView when the text is taller than the view.
        txt_description.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Every way out of this screen goes through here, so adCounter rises by exactly one per
     * navigation whether or not an ad was shown.
     */
    public void callnextactivity() {
        Intent intent = new Intent(Details5.this, DhirajStart.class);
        startActivity(intent);
        DhirajCon.adCounter++;
    }

    /**
     * Shows a progress dialog, builds and loads a new Google interstitial, and shows it once it
     * has loaded; a load failure and closing the ad both continue to the next screen.
     */
    public void displayGoolgeAd() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading Ads...");
        // Non-cancelable, so the dialog stays up until one of the listener callbacks dismisses it.
        pd.setCancelable(false);
        pd.show();

        interAdForGle = new com.google.android.gms.ads.InterstitialAd(this);
        interAdForGle.setAdUnitId(getString(R.string.intergad));
        interAdForGle.loadAd(new AdRequest.Builder().build());
        interAdForGle.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                pd.dismiss();
                interAdForGle.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load still advances, so a missing ad does not leave the user on this
                // screen.
                pd.dismiss();
                callnextactivity();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // The dialog was already dismissed in onAdLoaded, so closing the ad only needs to
                // move on.
                callnextactivity();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });

    }

    /**
     * Uses the interstitial created in onCreate; the listener is attached before loadAd so the
     * load callbacks can dismiss the dialog.
     */
    public void displayfbAd() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading Ads...");
        pd.setCancelable(false);
        pd.show();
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
                // The progress dialog was dismissed in onAdLoaded before the ad appeared, so
                // dismissal only navigates.
                callnextactivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // On error the dialog is closed and the user continues without an ad; this path
                // also increments adCounter through callnextactivity.
                pd.dismiss();
                callnextactivity();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                pd.dismiss();
                interAdForFb.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Starting the load last ensures that onAdLoaded or onError reaches the listener set
        // above.
        interAdForFb.loadAd();
    }

    @Override
    protected void onDestroy() {
        // adView is null only if loadFbBanner never ran.
        if (adView != null) {
            adView.destroy();
        }
        // The interstitial is released too, with its hold on this activity.
        interAdForFb.destroy();
        super.onDestroy();
    }

    /**
     * Creates a 50dp-high banner, adds it to banner_container and starts loading it;
     * setContentView must already have run so the container can be found.
     */
    public void loadFbBanner() {
        adView = new AdView(this, getString(R.string.bannerfbAd), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

    }
}

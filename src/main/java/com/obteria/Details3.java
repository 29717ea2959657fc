/*
 * Third page, following the same pattern as the other detail pages: it greets the stored user
 * name, shows a fixed question and answer, and leads to Details4. In onCreate it loads an Audience
 * Network banner into the banner container and prepares one interstitial. Presses of next go
 * through the DhirajCon.DataDisplay switch and the parity of DhirajCon.adCounter: an even counter
 * with a "1" or "2" flag shows an ad first. Every route ends in callnextactivity, which starts
 * Details4 and increments the counter. onDestroy releases the banner, if one exists, and the
 * interstitial.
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
 * Fields keep references to views and ad objects so the ad callbacks and onDestroy can reach them
 * after onCreate returns.
 */
public class Details3 extends AppCompatActivity {
    Button btn_next;
    TextView txt_username, txt_description,txt_header;
    private com.google.android.gms.ads.InterstitialAd interAdForGle;
    private com.facebook.ads.InterstitialAd interAdForFb;

    /**
     * Assigned only in loadFbBanner; it stays null until then.
     */
    private com.facebook.ads.AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details3);
        txt_username = findViewById(R.id.txt_username);
        txt_description = findViewById(R.id.txt_description);
        txt_header =findViewById(R.id.txt_heading);
        btn_next = findViewById(R.id.btn_next);

        // Initialization comes before building the interstitial and the banner, both of which come
        // from this SDK.
        AudienceNetworkAds.initialize(this);
        interAdForFb = new com.facebook.ads.InterstitialAd(this, getString(R.string.interfbAd));
        // Needs the layout set first, because the banner is added to the banner container found in
        // it.
        loadFbBanner();

        // Example: with DataDisplay "2" and adCounter 4, 4 % 2 == 0, so a Google interstitial is
        // requested and Details4 opens only after it closes or fails. With adCounter 5 the page
        // turns at once. No log line is written on this page's click.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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



        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("storage", MODE_PRIVATE);
        String UserName = sharedPreferences.getString("username", "");
        // Shows whatever name was stored under "username", or nothing when none was saved.
        txt_username.setText(UserName);
        txt_header.setText("Is HappyMod safe?");
        txt_description.setText("All Apps in the HappyMod are safe for your Android device to download. They have to pass a virus check before they are listed in HappyMod.");
        txt_description.setMovementMethod(new ScrollingMovementMethod());

    }

    /**
     * Starts Details4 and then bumps the shared counter, so the next page's decision sees the
     * opposite parity from this one.
     */
    public void callnextactivity() {
        Intent intent = new Intent(Details3.this, Details4.class);
        startActivity(intent);
        DhirajCon.adCounter++;
    }

    /**
     * Shows the progress dialog, then builds a fresh Google interstitial and sends its request;
     * the listener decides when to dismiss the dialog, show the ad and move on.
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
                progressDialog.dismiss();
                // The ad is shown only once loaded, and the page change is left to onAdClosed.
                interAdForGle.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                progressDialog.dismiss();
                // A failed load still takes the user forward, and the counter still increases.
                callnextactivity();

            }

            @Override
            public void onAdClosed() {
                // Runs when the user closes the shown ad; only then does Details4 start.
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
     * Reuses interAdForFb from onCreate, attaching a fresh listener that captures this call's
     * dialog before requesting an ad.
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
                // The page change is tied to the ad being dismissed, not to it being displayed.
                callnextactivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("TAG",
                        "Interstitial ad failed to load: " + adError.getErrorMessage());
                progressDialog.dismiss();
                // The error path closes the dialog itself and goes forward without an ad.
                callnextactivity();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                progressDialog.dismiss();
                // The dialog is closed before the full-screen ad is shown.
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

        // The load request is made only after the listener is attached.
        interAdForFb.loadAd();
    }

    public void loadFbBanner() {
        // Uses the 50-dp-high banner size, with its own string resource for the placement.
        adView = new com.facebook.ads.AdView(this, getString(R.string.bannerfbAd), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where loadFbBanner did not run.
        if (adView != null) {
            adView.destroy();
        }
        // The interstitial is released too, with its hold on this activity.
        interAdForFb.destroy();
        super.onDestroy();
    }
}

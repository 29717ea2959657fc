/*
 * Fourth page: shows the stored user name and a fixed list under a heading, and its next button
 * leads to Details5. As on the earlier pages, DhirajCon.DataDisplay picks the Audience Network
 * interstitial for "1", the Google one for "2", or none. An even DhirajCon.adCounter means this
 * press gets the ad. callnextactivity increments the counter after starting Details5. With no
 * banner on this page, onDestroy releases only the interstitial built once in onCreate.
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
 * The fields are reached from anonymous listeners. interAdForGle is replaced on each request,
 * while interAdForFb lives as long as the activity.
 */
public class Details4 extends AppCompatActivity {
    Button btn_next;
    TextView txt_username, txt_description,txt_header;
    private com.google.android.gms.ads.InterstitialAd interAdForGle;
    private com.facebook.ads.InterstitialAd interAdForFb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details4);
        txt_username = findViewById(R.id.txt_username);
        txt_description = findViewById(R.id.txt_description);
        txt_header =findViewById(R.id.txt_heading);
        btn_next = findViewById(R.id.btn_next);

        AudienceNetworkAds.initialize(this);
        // The interstitial must exist before any click, because displayfbAd sets its listener
        // without creating it, and onDestroy calls destroy on it with no null check.
        interAdForFb = new com.facebook.ads.InterstitialAd(this, getString(R.string.interfbAd));
        // Example: with DataDisplay "1" and adCounter 6 (even), the Audience Network ad loads
        // first and Details5 opens when it is dismissed or fails. At adCounter 7, Details5 opens
        // directly. Strings other than "1" and "2" always skip the ad.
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
        // Empty string when no name was stored.
        txt_username.setText(UserName);
        txt_header.setText("What is the best MOD app?");
        // One string, with the embedded newline pairs putting a blank line between entries.
        txt_description.setText("Here are the 5 best mods apps for Android. They are sorted by number of downloads and positive rating: -Clash of Clans Mod Apk 13.369.4\n" +
                "\n" +
                "-Mojito - Story Art Maker, Story editor Mod Apk 2.1.139\n" +
                "\n" +
                "-VSCO: Photo & Video Editor Mod Apk 178 Adobe Lightroom Photo Editor & Pro Camera Mod Apk 5.4.1\n" +
                "\n" +
                "-Adobe Lightroom - Photo Editor & Pro Camera Mod Apk 5.4.1\n" +
                "\n" +
                "-ZEPETO Mod Apk 2.24.2");
        // Lets the long list scroll inside the text view.
        txt_description.setMovementMethod(new ScrollingMovementMethod());


    }

    /**
     * Starts Details5, then increments the shared counter that the next page uses to decide on its
     * ad.
     */
    public void callnextactivity() {
        Intent intent = new Intent(Details4.this, Details5.class);
        startActivity(intent);
        DhirajCon.adCounter++;
    }

    /**
     * Shows a blocking dialog, builds a new Google interstitial and loads it; the listener takes
     * over from there.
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
                // Shown only once loaded, after the dialog is gone.
                interAdForGle.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                progressDialog.dismiss();
                // If loading fails the user still moves on, and the counter still advances.
                callnextactivity();

            }

            @Override
            public void onAdClosed() {
                // The page turn waits for the ad to be closed.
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
     * The listener on the same interstitial is replaced each time, then the ad is loaded again, so
     * the callbacks act on this call's dialog.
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
                // The page changes once the user dismisses the ad.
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
                // The dialog is closed first so it does not stay over the page after the ad
                // closes.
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

        // Loads after the listener is set, so its callbacks see this call's dialog.
        interAdForFb.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial and its hold on this activity.
        interAdForFb.destroy();
        super.onDestroy();
    }
}

/*
 * Second informational page: it fills its labels with the stored user name and fixed text, and its
 * next button leads to Details3, showing an interstitial first on some presses. The ad network
 * comes from DhirajCon.DataDisplay. Whether an ad is shown at all depends on the parity of the
 * shared DhirajCon.adCounter, which callnextactivity raises on every page turn. No banner is
 * loaded here, so onDestroy has only the interstitial to release.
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
 * Holds the page's views plus two interstitials: the Google one is made anew for each request, and
 * the Audience Network one is made once in onCreate.
 */
public class Details2 extends AppCompatActivity {
    Button btn_next;
    TextView txt_username, txt_description,txt_header;

    private com.google.android.gms.ads.InterstitialAd interAdForGle;
    private com.facebook.ads.InterstitialAd interAdForFb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details2);
        txt_username = findViewById(R.id.txt_username);
        txt_description = findViewById(R.id.txt_description);
        txt_header =findViewById(R.id.txt_heading);
        btn_next = findViewById(R.id.btn_next);

        AudienceNetworkAds.initialize(this);
        // Created after SDK initialization and kept for the activity's life. displayfbAd reloads
        // this same object, and onDestroy destroys it without a null check, which needs onCreate
        // to have reached this point.
        interAdForFb = new com.facebook.ads.InterstitialAd(this, getString(R.string.interfbAd));


        // Example: arriving from Details1 after an ad, adCounter is odd (say 1), so 1 % 2 is 1 and
        // this press goes straight to Details3 with no ad. The increment there makes the counter
        // 2, so the following page's press shows an ad again if DataDisplay is "1" or "2".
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

        // A missing "username" gives the empty default, so the label is blank rather than null.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("storage", MODE_PRIVATE);
        String UserName = sharedPreferences.getString("username", "");
        txt_username.setText(UserName);

        txt_header.setText("What is HappyMod?");
        txt_description.setText("It is a tool that lets you install tons of modified APKs in your smartphone. The HappyMod interface looks like a basic marketplace where you'll see different apps organized by games or tools.");
        // With a scrolling movement method, a long description can be scrolled within the view's
        // height instead of being cut off.
        txt_description.setMovementMethod(new ScrollingMovementMethod());

    }

    /**
     * The only exit to Details3. The counter is raised after the activity starts; this activity is
     * not finished, so Back returns here.
     */
    public void callnextactivity() {
        Intent intent = new Intent(Details2.this, Details3.class);
        startActivity(intent);
        DhirajCon.adCounter++;
    }
    /**
     * Each call builds a new Google interstitial and loads it. The dialog blocks the page until
     * the listener reports either a load or a failure.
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
                // Dismissed first, because the dialog was made non-cancelable and nothing else
                // closes it on this path.
                progressDialog.dismiss();
                interAdForGle.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                progressDialog.dismiss();
                // On failure the page still advances, skipping the ad.
                callnextactivity();

            }

            @Override
            public void onAdClosed() {
                // Advancing waits for the close, so the next page appears once the ad is gone.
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
     * Each call replaces the listener on the shared interstitial before reloading it, so the
     * callbacks refer to this call's dialog.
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
                // Moves on after the user closes the ad; the dialog was dismissed when the ad
                // loaded.
                callnextactivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("TAG",
                        "Interstitial ad failed to load: " + adError.getErrorMessage());
                progressDialog.dismiss();
                // The error path must dismiss the dialog too, and then moves on without an ad.
                callnextactivity();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                progressDialog.dismiss();
                // The dialog is closed before the full-screen ad appears.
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

        // Called after setAdListener so the load callbacks are delivered to the new listener.
        interAdForFb.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial and its hold on this activity.
        interAdForFb.destroy();
        super.onDestroy();
    }
}

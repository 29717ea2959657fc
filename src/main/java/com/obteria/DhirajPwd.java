/*
 * Checks that a password field is filled and then opens DhirajConformPwd, placing an interstitial
 * before every other move and showing an Audience Network banner throughout. DhirajCon.DataDisplay
 * chooses the interstitial network ("1" Audience Network, "2" Google, anything else none), and the
 * parity of the shared DhirajCon.adCounter chooses whether the ad runs. On the ad path, the
 * listener opens the next screen and advances the counter when the ad closes or fails to load; on
 * the direct path the click does both itself. The banner is created in onCreate and released with
 * the interstitial in onDestroy.
 */
package com.obteria;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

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

public class DhirajPwd extends AppCompatActivity {
    private EditText edtPassWord;
    private AppCompatButton btnStart;
    /**
     * Built once in onCreate; every displayfbAd call reattaches a listener to this same object.
     */
    private InterstitialAd interAdForFb;
    /**
     * Rebuilt on every displayGoolgeAd call.
     */
    private com.google.android.gms.ads.InterstitialAd interAdForGle;
    /**
     * Null until loadFbBanner assigns it, which is why onDestroy checks it.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dhiraj_pwd);
        AudienceNetworkAds.initialize(this);
        interAdForFb = new com.facebook.ads.InterstitialAd(this, getString(R.string.interfbAd));
        findViews();
        // Runs after setContentView because it looks up banner_container in the dhiraj_pwd layout.
        loadFbBanner();

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input gives a centered toast and leaves adCounter untouched; only the
                // exact empty string is rejected, so spaces pass.
                if (edtPassWord.getText().toString().isEmpty()) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enter Password", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    if (DhirajCon.DataDisplay.equals("1")) {

                        // With adCounter even, the move is deferred to the ad listener. For
                        // example, 4 shows an ad and becomes 5 once it closes, while 5 moves at
                        // once and becomes 6.
                        if (DhirajCon.adCounter%2==0){
                            displayfbAd();
                        }
                        else {
                            Intent intent = new Intent(DhirajPwd.this, DhirajConformPwd.class);
                            startActivity(intent);
                            // Counting the direct move keeps the alternation shared with the other
                            // screens that use DhirajCon.adCounter.
                            DhirajCon.adCounter++;
                        }

                    } else if (DhirajCon.DataDisplay.equals("2")) {

                        if (DhirajCon.adCounter%2==0){
                            displayGoolgeAd();
                        }
                        else {
                            Intent intent = new Intent(DhirajPwd.this, DhirajConformPwd.class);
                            startActivity(intent);
                            DhirajCon.adCounter++;
                        }
                    } else {
                        Intent intent=new Intent(DhirajPwd.this,DhirajConformPwd.class);
                        startActivity(intent);
                        DhirajCon.adCounter++;
                    }
                }
            }
        });
    }

    private void findViews() {
        edtPassWord = findViewById(R.id.edt_password);
        btnStart = findViewById(R.id.btn_start);
    }

    public void displayGoolgeAd() {

        // The dialog is non-cancellable, so only the load and failure callbacks remove it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCancelable(false);
        progressDialog.show();


        interAdForGle = new com.google.android.gms.ads.InterstitialAd(this);
        interAdForGle.setAdUnitId(getString(R.string.intergad));

        AdRequest adRequest = new AdRequest.Builder().build();
        interAdForGle.loadAd(adRequest);
        interAdForGle.setAdListener(new AdListener() {
            public void onAdLoaded() {
                progressDialog.dismiss();
                interAdForGle.show();
            }

            // A failed load still delivers the user to DhirajConformPwd and advances the counter,
            // so the next tap goes directly.
            public void onAdFailedToLoad(int errorCode) {
                progressDialog.dismiss();

                Intent intent=new Intent(DhirajPwd.this,DhirajConformPwd.class);
                startActivity(intent);
                DhirajCon.adCounter++;


            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            // Closing the ad carries out the navigation the click deferred.
            @Override
            public void onAdClosed() {
                Intent intent=new Intent(DhirajPwd.this,DhirajConformPwd.class);
                startActivity(intent);
                DhirajCon.adCounter++;

            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    public void displayfbAd() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCancelable(false);
        progressDialog.show();


        // Set listeners for the Interstitial Ad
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
                // Dismissal finishes the deferred move and counts it.
                Intent intent=new Intent(DhirajPwd.this,DhirajConformPwd.class);
                startActivity(intent);
                DhirajCon.adCounter++;

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // The error path clears the dialog and still moves on and counts, matching the
                // Google failure path.
                progressDialog.dismiss();
                Intent intent=new Intent(DhirajPwd.this,DhirajConformPwd.class);
                startActivity(intent);
                DhirajCon.adCounter++;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                progressDialog.dismiss();
                // Shown only once loaded, after the dialog is gone.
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

        // Called after the listener is attached, so the callbacks reach this call's dialog.
        interAdForFb.loadAd();


    }
    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before loadFbBanner assigned the banner.
        if (adView != null) {
            adView.destroy();
        }
        // The interstitial is released too, with its hold on this activity.
        interAdForFb.destroy();
        super.onDestroy();
    }
    /**
     * Adds a 50 dp high banner into the layout's banner_container and requests it; it needs that
     * container to exist in dhiraj_pwd.
     */
    public void loadFbBanner() {
        // Instantiate an AdView object.
        adView = new AdView(this, getString(R.string.bannerfbAd), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }
}

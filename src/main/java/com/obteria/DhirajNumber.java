/*
 * Collects a phone number, or lets the user skip it, and then opens DhirajDask, inserting an
 * interstitial on alternate navigations. Both buttons follow the same rule, built on the DhirajCon
 * fields shared across screens. DataDisplay "1" picks the Facebook interstitial created in
 * onCreate, "2" builds a Google one for each attempt, and any other value never shows an ad. An
 * even adCounter triggers the ad. Each route to DhirajDask increments adCounter once, either
 * directly or from the ad's close or failure callback. The number is only checked for emptiness
 * and is neither stored nor sent on.
 */
package com.obteria;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.happymodapk.R;

public class DhirajNumber extends AppCompatActivity {
    EditText edtPhoneNumber;
    Button btnStart,btnskip;
    /**
     * Built once in onCreate and shared by both buttons; each call to displayfbAd replaces its
     * listener.
     */
    private InterstitialAd interAdForFb;
    /**
     * A new instance is created on every Google ad attempt.
     */
    private com.google.android.gms.ads.InterstitialAd interAdForGle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dhiraj_phonenumber);
        // The SDK is initialized before the interstitial is created from it.
        AudienceNetworkAds.initialize(this);
        interAdForFb = new InterstitialAd(this, getString(R.string.interfbAd));
        // Must come before the listeners below, since it assigns btnskip and btnStart.
        findViews();
        // Skipping bypasses the phone number check but still follows the same ad rule as the start
        // button.
        btnskip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (DhirajCon.DataDisplay.equals("1")) {
                    // With adCounter 0 the Facebook ad loads; with 1 the skip goes straight to
                    // DhirajDask and the counter becomes 2.
                    if (DhirajCon.adCounter % 2 == 0) {
                        displayfbAd();
                    }else {
                        startActivity(new Intent(DhirajNumber.this,DhirajDask.class));
                        DhirajCon.adCounter++;
                    }
                } else if (DhirajCon.DataDisplay.equals("2")) {
                    if (DhirajCon.adCounter % 2 == 0) {
                        displayGoolgeAd();
                    }else {
                        startActivity(new Intent(DhirajNumber.this,DhirajDask.class));
                        DhirajCon.adCounter++;
                    }
                } else {
                    // DataDisplay values other than "1" or "2" advance without an interstitial.
                    startActivity(new Intent(DhirajNumber.this,DhirajDask.class));
                    DhirajCon.adCounter++;
                }
            }
        });

        btnStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; the content is not validated as a phone number.
                if (edtPhoneNumber.getText().toString().isEmpty()) {
                    Toast toast = Toast.makeText(getApplicationContext(),"Please Enter Phone Number", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else {
                    if (DhirajCon.DataDisplay.equals("1")) {
                        // Same parity rule as the skip button, so the two presses share one
                        // counter.
                        if (DhirajCon.adCounter % 2 == 0) {
                            displayfbAd();
                        }else {
                            startActivity(new Intent(DhirajNumber.this,DhirajDask.class));
                            DhirajCon.adCounter++;
                        }
                    } else if (DhirajCon.DataDisplay.equals("2")) {
                        if (DhirajCon.adCounter % 2 == 0) {
                            displayGoolgeAd();
                        }else {
                            startActivity(new Intent(DhirajNumber.this,DhirajDask.class));
                            DhirajCon.adCounter++;
                        }
                    } else {
                        // No ad network is selected, so the screen advances immediately.
                        startActivity(new Intent(DhirajNumber.this,DhirajDask.class));
                        DhirajCon.adCounter++;
                    }
                }

            }
        });
    }
    /**
     * Looks up the three views from dhiraj_phonenumber; they are null until this runs.
     */
    private void findViews() {
        edtPhoneNumber =  findViewById(R.id.edt_phone_number);
        btnStart =  findViewById(R.id.btn_start);
        btnskip=findViewById(R.id.btn_skipnumber);
    }

    /**
     * Shows a blocking progress dialog, loads a new Google interstitial and shows it once loaded;
     * failure or closing it both open DhirajDask and count the navigation.
     */
    public void displayGoolgeAd() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading Ads...");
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
                // A failed load closes the dialog and still advances, so the user is not held on
                // this screen.
                pd.dismiss();
                startActivity(new Intent(DhirajNumber.this,DhirajDask.class));
                DhirajCon.adCounter++;
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // onAdLoaded already dismissed the dialog, so closing the ad only navigates.
                startActivity(new Intent(DhirajNumber.this,DhirajDask.class));
                DhirajCon.adCounter++;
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
     * The listener is attached before loadAd, so its callbacks can close the progress dialog.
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
                // By now the progress dialog was dismissed in onAdLoaded; dismissing the ad moves
                // on and counts the navigation.
                startActivity(new Intent(DhirajNumber.this,DhirajDask.class));
                DhirajCon.adCounter++;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // An error closes the dialog and continues to DhirajDask, incrementing adCounter
                // as the other routes do.
                pd.dismiss();
                startActivity(new Intent(DhirajNumber.this,DhirajDask.class));
                DhirajCon.adCounter++;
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

        // Loading starts last, after the listener that handles its result is in place.
        interAdForFb.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial and its hold on this activity.
        interAdForFb.destroy();
        // super.onDestroy runs after the interstitial has been released.
        super.onDestroy();
    }
}

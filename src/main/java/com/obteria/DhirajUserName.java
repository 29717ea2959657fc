package com.obteria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.happymodapk.R;

/**
 *DhirajUserName class is page for create user name at first time
 *Ads are also used here (google and fb interstitial ads)
 */

public class DhirajUserName extends AppCompatActivity {

    /**
     * creation of object for edit text
     */
    private EditText edtUserName;
    /**
     * creation of object for Button
     */
    private AppCompatButton btnStart;
    /**
     * creation of object for Activity
     */
    Activity activity=this;

    /**
     * creation of object for fb interstitial ad
     */
    private InterstitialAd interAdForFb;
    /**
     * creation of object for google interstitial ad
     */
    private com.google.android.gms.ads.InterstitialAd interAdForGle;


    /**
     * Called when the activity is starting.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dhiraj_username);
        // The fb network is initialised here, before the interstitial is constructed.
        AudienceNetworkAds.initialize(this);

        /*
        called for fb interstitial ad
         */
        interAdForFb = new InterstitialAd(this, getString(R.string.interfbAd));
        /*
        called Method of finddddviews
         */
        findViews();

        /*
        setOnClickListener Start Button
         */
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                checking username is blank or not
                 */
                if (edtUserName.getText().toString().isEmpty()) {
                    /*
                    toast massage
                    */
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enter Username", Toast.LENGTH_LONG);
                    // The centred toast is the only feedback for a blank name; the screen stays
                    // open.
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    /*
                    username is stored in SharedPreferences; a blank entry keeps the stored name
                    */
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("storage", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putString("username", edtUserName.getText().toString());
                    prefsEditor.apply();

                    /*
                    condition for google,fb interstitial ads
                     */
                    if (DhirajCon.DataDisplay.equals("1")) {

                        /*
                        loding fb interstitial ad after 1 click
                         */
                        if (DhirajCon.adCounter % 2 == 0) {
                            // With DataDisplay "1" and an even shared adCounter, an fb ad runs
                            // first. Every path here ends on DhirajPwd and increments the counter,
                            // so only every other confirmed name shows an ad.
                            displayfbAd();
                        } else {
                            // Direct navigation increments the counter itself, keeping it in step
                            // with DhirajStart, which uses the same field.
                            startActivity(new Intent(DhirajUserName.this, DhirajPwd.class));

                            DhirajCon.adCounter++;
                        }

                        /*
                        loding google interstitial ads
                         */
                    } else if (DhirajCon.DataDisplay.equals("2")) {
                        if (DhirajCon.adCounter % 2 == 0) {
                            // The same even/odd rule applies with the google interstitial when
                            // DataDisplay is "2".
                            displayGoolgeAd();
                        } else {
                            startActivity(new Intent(DhirajUserName.this, DhirajPwd.class));
                            DhirajCon.adCounter++;

                        }

                    } else {
                        // For any other DataDisplay value, no ad is shown and the screen moves
                        // straight on.
                        startActivity(new Intent(DhirajUserName.this, DhirajPwd.class));
                        DhirajCon.adCounter++;
                    }
                }
            }
        });

    }

    /**
     * In this method use for find id from .xml file with referance
     */
    private void findViews() {
        edtUserName = findViewById(R.id.edt_username);
        btnStart = findViewById(R.id.btn_start);
    }

    /**
     * here show goolge ad calling this method
     */
    public void displayGoolgeAd() {
        /*
        declaration of Progreass dialog
        */
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading Ads...");
        dialog.setCancelable(false);
        // The user cannot cancel the dialog; only a load or a failure dismisses it.
        dialog.show();

        // A new google interstitial object is created on every call.
        interAdForGle = new com.google.android.gms.ads.InterstitialAd(this);
        interAdForGle.setAdUnitId(getString(R.string.intergad));
        interAdForGle.loadAd(new AdRequest.Builder().build());


        interAdForGle.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                /*
                dismiss dialog
                */
                dialog.dismiss();
                // A failed load still opens DhirajPwd and advances the counter, so the flow does
                // not stall.
                startActivity(new Intent(DhirajUserName.this, DhirajPwd.class));
                DhirajCon.adCounter++;

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
                /*
                dismiss progress bar
                */
                dialog.dismiss();
                interAdForGle.show();

            }

            @Override
            public void onAdClosed() {
                // Navigation and the increment happen only once the ad is closed.
                startActivity(new Intent(DhirajUserName.this, DhirajPwd.class));
                DhirajCon.adCounter++;

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    /**
     * here show fb interestial ad calling this method
     */
    public void displayfbAd() {
        /*
        declaration of Progress dialog
        */
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading Ads...");
        dialog.setCancelable(false);
        dialog.show();

        // The listener is replaced on the instance built in onCreate and attached before loadAd,
        // so callbacks reach this call's dialog.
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
                // The dialog was already dismissed in onAdLoaded, so only navigation is needed
                // here.
                startActivity(new Intent(DhirajUserName.this, DhirajPwd.class));
                DhirajCon.adCounter++;
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

                // Ad error callback
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                dialog.dismiss();
                // On error the dialog is dismissed and the user still reaches DhirajPwd.
                startActivity(new Intent(DhirajUserName.this, DhirajPwd.class));
                DhirajCon.adCounter++;

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                /*
                dismiss progressbar
                */
                dialog.dismiss();
                // The progress dialog is dismissed before the ad is shown.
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
        interAdForFb.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial and its hold on this activity.
        interAdForFb.destroy();
        super.onDestroy();
    }



}

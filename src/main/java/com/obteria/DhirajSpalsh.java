/*
 * Shows a Google interstitial at launch and then opens DhirajStart, finishing itself. A 50 ms post
 * from onCreate starts the load behind a non-cancellable dialog. Closing the ad or failing to load
 * both lead to callnextactivity, which waits 500 ms more before switching screens.
 */
package com.obteria;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.happymodapk.R;

public class DhirajSpalsh extends AppCompatActivity {
    /**
     * Stays null until the delayed post runs, which onDestroy relies on to know whether a load was
     * started.
     */
    private InterstitialAd interAdForGle;
    /**
     * Assigned just before interAdForGle, so it is non-null whenever the ad is.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dhiraj_splash);
        Handler handler=new Handler();
        // The short delay lets onCreate return before the dialog and the ad request start.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayGoolgeAd();

            }
        },50);


    }

    /**
     * finish removes the splash from the back stack, so Back from DhirajStart does not return
     * here.
     */
    public void callnextactivity(){
        Handler handler2=new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(DhirajSpalsh.this,DhirajStart.class);
                startActivity(intent);
                finish();
            }
        },500);
    }

    public void displayGoolgeAd() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCancelable(false);
        progressDialog.show();


        interAdForGle = new InterstitialAd(this);
        interAdForGle.setAdUnitId(getString(R.string.intergad));

        AdRequest adRequest = new AdRequest.Builder().build();
        interAdForGle.loadAd(adRequest);
        interAdForGle.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // The dialog is dismissed before showing, so it does not cover the ad.
                progressDialog.dismiss();
                interAdForGle.show();
            }

            public void onAdFailedToLoad(int errorCode) {
                progressDialog.dismiss();
                callnextactivity();


            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                callnextactivity();
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * A splash destroyed while its ad loads (a recreated one loads its own) closes its dialog and
     * stops listening, so it opens no screen.
     */
    @Override
    protected void onDestroy() {
        if (interAdForGle != null) {
            progressDialog.dismiss();
            interAdForGle.setAdListener(null);
        }
        super.onDestroy();
    }

}

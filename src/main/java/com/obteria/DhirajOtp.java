/*
 * Checks that an OTP field is filled and then opens DhirajDask, putting an interstitial ad before
 * every other move. Both buttons share one decision. DhirajCon.DataDisplay picks the ad network:
 * "1" for Audience Network, "2" for Google, and anything else for none. The parity of the shared
 * DhirajCon.adCounter decides whether the ad runs first. When an ad runs, its listener opens
 * DhirajDask and advances the counter once the ad is dismissed or fails to load; otherwise the
 * click does both itself.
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

public class DhirajOtp extends AppCompatActivity {
    EditText edtPhoneOTP;
    Button btnStart,btnSkip;
    /**
     * Built once in onCreate and reused by every displayfbAd call; each call attaches a new
     * listener to this same object.
     */
    private InterstitialAd interAdForFb;
    /**
     * Replaced by a fresh instance on each displayGoolgeAd call, so only the latest request is
     * held here.
     */
    private com.google.android.gms.ads.InterstitialAd interAdForGle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dhiraj_otp);

        // The SDK is initialized before the interstitial below is constructed.
        AudienceNetworkAds.initialize(this);
        interAdForFb = new com.facebook.ads.InterstitialAd(this, getString(R.string.interfbAd));
        findViews();

        // Skip takes the same route as start, but with no input check.
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any DataDisplay value other than "1" or "2" falls through to the last branch,
                // which moves on with no ad but still counts the move.
                if (DhirajCon.DataDisplay.equals("1")) {

                    // An even counter defers the move to the ad listener, which increments only
                    // after the ad finishes. With adCounter at 0 an ad runs and its dismissal
                    // leaves 1. The next tap moves directly and leaves 2, and the tap after that
                    // shows an ad again.
                    if (DhirajCon.adCounter%2==0){
                        displayfbAd();
                    }
                    else {
                        Intent intent = new Intent(DhirajOtp.this, DhirajDask.class);
                        startActivity(intent);
                        // Counting direct moves too keeps the alternation in step with the other
                        // screens that share DhirajCon.adCounter.
                        DhirajCon.adCounter++;
                    }

                } else if (DhirajCon.DataDisplay.equals("2")) {

                    if (DhirajCon.adCounter%2==0){
                        displayGoolgeAd();
                    }
                    else {
                        Intent intent = new Intent(DhirajOtp.this, DhirajDask.class);
                        startActivity(intent);
                        DhirajCon.adCounter++;
                    }
                }

                else {
                    Intent intent=new Intent(DhirajOtp.this,DhirajDask.class);
                    startActivity(intent);
                    DhirajCon.adCounter++;
                }
            }
        });


        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field only shows a centered toast: no ad, no navigation, and the
                // counter is unchanged. Only the exact empty string is rejected, so a lone space
                // counts as filled.
                if(edtPhoneOTP.getText().toString().isEmpty()){
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enter OTP", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                else {
                    // Same network and parity choice as the skip button, reached only once the
                    // field is non-empty.
                    if (DhirajCon.DataDisplay.equals("1")) {

                        if (DhirajCon.adCounter%2==0){
                            displayfbAd();
                        }
                        else {
                            Intent intent = new Intent(DhirajOtp.this, DhirajDask.class);
                            startActivity(intent);
                            DhirajCon.adCounter++;
                        }

                    } else if (DhirajCon.DataDisplay.equals("2")) {

                        if (DhirajCon.adCounter%2==0){
                            displayGoolgeAd();
                        }
                        else {
                            Intent intent = new Intent(DhirajOtp.this, DhirajDask.class);
                            startActivity(intent);
                            DhirajCon.adCounter++;
                        }
                    }
                    else {
                        Intent intent=new Intent(DhirajOtp.this,DhirajDask.class);
                        startActivity(intent);
                        DhirajCon.adCounter++;
                    }
                }
            }
        });
    }
    /**
     * Needs setContentView to have run first, since these ids are looked up in the dhiraj_otp
     * layout; both click listeners use the fields set here.
     */
    private void findViews() {
        edtPhoneOTP = findViewById(R.id.edt_phone_otp);
        btnStart = findViewById(R.id.btn_start);
        btnSkip =findViewById(R.id.btn_skip);
    }
    public void displayGoolgeAd() {

        // The dialog cannot be cancelled by the user, so it stays until a load or failure callback
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCancelable(false);
        progressDialog.show();


        interAdForGle = new com.google.android.gms.ads.InterstitialAd(this);
        interAdForGle.setAdUnitId(getString(R.string.intergad));

        AdRequest adRequest = new AdRequest.Builder().build();
        interAdForGle.loadAd(adRequest);
        interAdForGle.setAdListener(new AdListener() {
            // The dialog is dismissed before showing, so it does not sit over the interstitial.
            public void onAdLoaded() {
                progressDialog.dismiss();
                interAdForGle.show();
            }

            // On failure the user still reaches DhirajDask and the counter still advances, so the
            // next tap goes straight through instead of retrying the ad.
            public void onAdFailedToLoad(int errorCode) {
                progressDialog.dismiss();

                Intent intent=new Intent(DhirajOtp.this,DhirajDask.class);
                startActivity(intent);
                DhirajCon.adCounter++;


            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            // Closing the ad performs the navigation and increment that the click deferred.
            @Override
            public void onAdClosed() {
                Intent intent=new Intent(DhirajOtp.this,DhirajDask.class);
                startActivity(intent);
                DhirajCon.adCounter++;

            }

            @Override
            public void onAdClicked() {
            }
        });
    }
    public void displayfbAd() {

        // The same non-cancellable wait as the Google path, dismissed in onError or onAdLoaded.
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
                // Dismissal completes the deferred move to DhirajDask and advances the counter.
                Intent intent=new Intent(DhirajOtp.this,DhirajDask.class);
                startActivity(intent);
                DhirajCon.adCounter++;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // An error clears the dialog and still moves on, so the user is never left on this
                // screen.
                progressDialog.dismiss();
                Intent intent=new Intent(DhirajOtp.this,DhirajDask.class);
                startActivity(intent);
                DhirajCon.adCounter++;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                progressDialog.dismiss();
                // Shown only from this callback, so show is never called before the load
                // completes.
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

        // Loading starts after the listener is attached, so the load callbacks reach this call's
        // dialog.
        interAdForFb.loadAd();


    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial and its hold on this activity.
        interAdForFb.destroy();
        super.onDestroy();
    }
}

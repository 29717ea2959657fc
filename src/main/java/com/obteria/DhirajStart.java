package com.obteria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.happymodapk.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DhirajStart class is starting class of application
 * in this class app is showing for prvacy and start button and set user name
 * Ads is also used here (fb banner ad, google and fb interstitial ads, StartApp Ads,Update Dialog)
 */

public class DhirajStart extends AppCompatActivity {

    /**
     * creation of object for privacy-policy button
     */
    AppCompatButton btnPrivacyPolicy;

    /**
     * creation of object for set-username button
     */
    AppCompatButton btnSetUserName;
    /**
     * creation of object for start button
     */
    AppCompatButton btnStart;
    /**
     * creation of object for Activity (used in custom alert box)
     */
    Activity activity = this;

    /**
     * variable used for taking user consent for exit from app
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * creation of object for fb Banner ad
     */
    private AdView adView;

    /**
     * creation of object for fb interstitial ad
     */
    private InterstitialAd interAdForFb;

    /**
     * creation of object for goolge interstitial ad
     */
    private com.google.android.gms.ads.InterstitialAd interAdForGle;

    /**
     * variable used for taking page navigation condition
     */
    String whoisnext = "";

    /**
     * Called when the activity is starting.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before findViews and loadFbBanner, because both look up views
        // that exist only in dhiraj_start.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dhiraj_start);


        /*
        called Method of finddddviews
         */
        findViews();
        /*
        called for fb Banner ad Id initialization
         */
        loadFbBanner();

        /*
        called for fb ad initialization
         */
        AudienceNetworkAds.initialize(this);

        /*
        called for fb interstitial ad
         */
        interAdForFb = new InterstitialAd(this, getString(R.string.interfbAd));

        /*
        setOnClickListener Set Username button
         */
        btnSetUserName.setOnClickListener(new View.OnClickListener() {
            // An interstitial is shown only when DataDisplay is "1" (fb) or "2" (google), and only
            // while adCounter is even. Every navigation increments the counter, so ads alternate:
            // at counter 0 a click shows an ad, at 1 it opens the next page directly, and at 2 it
            // shows an ad again.
            @Override
            public void onClick(View v) {
                whoisnext = "username";
                /*
                condition stisfy google, fb interstitial ads
                 */
                if (DhirajCon.DataDisplay.equals("1")) {

                    /*
                    loding fb interstitial ad after 1 click
                     */
                    if (DhirajCon.adCounter % 2 == 0) {
                        // After this ad closes or fails, navigation goes through CallnextActivity,
                        // which opens DhirajUserName because whoisnext was set to "username" above.
                        displayfbAd();
                    } else {
                        // Direct navigation bypasses CallnextActivity, so the counter has to be
                        // incremented here to keep the alternation going.
                        startActivity(new Intent(DhirajStart.this, DhirajUserName.class));
                        DhirajCon.adCounter++;
                    }

                    /*
                    loding google interstitial ad after 1 click
                     */
                } else if (DhirajCon.DataDisplay.equals("2")) {

                    if (DhirajCon.adCounter % 2 == 0) {
                        displayGoolgeAd();
                    } else {
                        startActivity(new Intent(DhirajStart.this, DhirajUserName.class));
                        DhirajCon.adCounter++;
                    }


                } else {
                    startActivity(new Intent(DhirajStart.this, DhirajUserName.class));
                    DhirajCon.adCounter++;

                }

            }

        });


        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                get value of user name from SharedPreferences
                 */
                SharedPreferences prefs = getApplicationContext().getSharedPreferences("storage", Context.MODE_PRIVATE);
                // The default "" makes a missing key behave the same as a stored blank name.
                String un = prefs.getString("username", "");

                /*
                checking username is not blank
                 */
                if (un.isEmpty()) {

                    Log.e("khali", "khali chhe");
                    // whoisnext must be set before any ad is requested, because CallnextActivity
                    // reads it only later, when the ad closes or fails to load.
                    whoisnext = "username";
                    /*
                    conation for condition google,fb interstitial ads
                     */
                    if (DhirajCon.DataDisplay.equals("1")) {

                        /*
                        loding fb interstitial ad after 1 click
                         */
                        if (DhirajCon.adCounter % 2 == 0) {
                            displayfbAd();
                        } else {

                            CallnextActivity();
                        }

                    }
                    /*
                    loding google interstitial ads
                     */
                    else if (DhirajCon.DataDisplay.equals("2")) {
                        if (DhirajCon.adCounter % 2 == 0) {
                            displayGoolgeAd();
                        } else {
                            CallnextActivity();
                        }


                    } else {
                        CallnextActivity();
                    }
                } else {
                    // A stored name skips the name screen, since CallnextActivity opens Details1
                    // for any value other than "username".
                    whoisnext = "setedusername";
                    /*
                    conation for condition google,fb interstitial ads
                     */
                    if (DhirajCon.DataDisplay.equals("1")) {

                        /*
                        loding fb interstitial ad after 1 click
                         */
                        if (DhirajCon.adCounter % 2 == 0) {
                            displayfbAd();
                        } else {

                            CallnextActivity();
                        }

                    }
                    /*
                    loding google interstitial ads
                     */
                    else if (DhirajCon.DataDisplay.equals("2")) {
                        if (DhirajCon.adCounter % 2 == 0) {
                            displayGoolgeAd();
                        } else {
                            CallnextActivity();
                        }

                    } else {
                        CallnextActivity();
                    }

                }

            }
        });

        /*
        set listener for Privacy policy Button
         */
        btnPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /*
                condition to check 0 use as show startapp ads
                 */
                if (!DhirajCon.DataDisplay.equals("0")) {
                    // StartApp is initialised and shown for every DataDisplay value except "0",
                    // including "1", "2" and any other string.
                    StartAppSDK.init(getApplicationContext(), getString(R.string.kalpeshstarapp), true);

                    StartAppAd.showAd(getApplicationContext());


                }
                /*
                privacy policy code in custom alert box
                 */
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setTitle("Privacy Policy");
                // The policy page is a local asset file, shown with JavaScript enabled.
                WebView wv = new WebView(getApplicationContext());
                wv.getSettings().setJavaScriptEnabled(true);
                wv.loadUrl("file:///android_asset/plc.html");
                wv.setWebViewClient(new WebViewController());
                alert.setView(wv);
                alert.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

                AlertDialog alertDialog = alert.create();
                alertDialog.show();
                // AlertDialog buttons exist only after show(), so the button colours must be set
                // after that call; calling getButton earlier gives null.
                Button nbutton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                //set text color
                nbutton.setTextColor(activity.getResources().getColor(R.color.white));

                //set background
                nbutton.setBackgroundColor(Color.RED);

            }
        });

        /*
        get the update-check URL from DhirajNoti class
         */
        String updateCheckUrl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new DhirajNoti().decodeBase64(getResources().getString(R.string.rs_vagar_jingi_jat_6e)) : null;

        /*
        calling method of show update popup
         */
        show_Update_Popup(updateCheckUrl);
    }


    /*
        WebViewController class is extened webview client
    */
    public class WebViewController extends WebViewClient {

        /**
         * Loading the URL here and returning true keeps followed links inside the dialog's WebView
         * instead of handing them to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Here all the Fb Banner Ads id is initialization
     */
    public void loadFbBanner() {
        // banner_container comes from the inflated layout, so this has to run after
        // setContentView.
        adView = new AdView(this, getString(R.string.bannerfbAd), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

    }

    /**
     * In this method use for find id from .xml file with referance
     */
    private void findViews() {
        btnStart = findViewById(R.id.btn_start);
        btnPrivacyPolicy = findViewById(R.id.btn_privacy_policy);
        btnSetUserName = findViewById(R.id.btn_setusername);
    }

    /**
     * @param updateCheckUrl URL of the update-check script
     */
    public void show_Update_Popup(final String updateCheckUrl) {
        /*
        declaration of Dialog
        */
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        // The dialog cannot be cancelled by the user. It is dismissed after a parsed response,
        // after a JSONException or a version that is not a number, and in the Volley error
        // callback.
        dialog.setCancelable(false);
        dialog.show();
        final String[] versionCode = new String[1];
        StringRequest request = new StringRequest(Request.Method.POST, updateCheckUrl, resp -> {
            try {
                /*
                storing   json data
                  */
                JSONObject object = new JSONObject(resp);
                // The key names must match exactly, including the space in "PlayStore Ver". Any
                // missing key throws JSONException, which is caught below.
                int getButton = object.getInt("Button");
                String getpls_ver = object.getString("PlayStore Ver");
                String geturl = object.getString("Url");
                String getmsg = object.getString("Message");
                // This server value decides which interstitial network the click handlers use.
                // toString() turns a numeric 1 into "1", so the string comparisons still match.
                DhirajCon.DataDisplay = object.get("DataDisplay").toString();
                try {
                    versionCode[0] = String.valueOf(getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                /*
                declaration and comparison of code
                 */
                double v1 = Double.parseDouble(versionCode[0]);
                // Both versions are compared as doubles. For example, installed 12 against "12.5"
                // gives 12.0 < 12.5, so the dialog appears; an equal or higher installed version
                // only logs.
                double v2 = Double.parseDouble(getpls_ver);
                // This formatting is used only for the log. For example, 12.5 is logged as
                // "12.50".
                DecimalFormat df = new DecimalFormat("0.00");
                String str1 = df.format(v2);
                Log.e("current_ver", "" + v1);
                Log.e("latest_ver", "" + str1);


                if (v1 < v2) {
                    /*
                    creating alert box for update play store code OR cancel
                    */
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Update Available");
                    builder.setMessage(getmsg);
                    builder.setCancelable(false);
                    // With value 1, only Update is offered and the dialog is not cancelable. The
                    // only way out opens the URL and finishes this activity.
                    if (getButton == 1) {
                        builder.setPositiveButton("Update", (dialog1, which) -> {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geturl)));
                            dialog1.dismiss();
                            finish();
                        });
                    } else if (getButton == 2) {
                        // With value 2, a Cancel button is added as well, which just closes the
                        // dialog and stays on this screen.
                        builder.setPositiveButton("Update", (dialog12, which) -> {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geturl)));
                            finish();
                        });
                        builder.setNegativeButton("Cancel", (dialog13, which) -> {
                            dialog13.dismiss();
                        });
                    }
                    builder.create().show();
                } else {
                    Log.e("Enter", "here");
                }
                /*
                json exception, or a version that is not a number
                  */
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                Log.e("JSONException", e.getMessage());
            }

            /*
            dismiss progressbar
             */
            dialog.dismiss();
        }, error -> {
            Log.e("Volley", String.valueOf(error.getMessage()));
            dialog.dismiss();
        });
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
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
        // The dialog blocks further clicks until the ad either loads or fails.
        dialog.setCancelable(false);
        dialog.show();

        // A fresh google interstitial is built on every call; the fb one is reused instead.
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
                // On load failure the flow still moves on, so the user is never left without an ad
                // and without navigation.
                CallnextActivity();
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
                // The progress dialog is dismissed before showing the ad, so it does not remain on
                // screen underneath it.
                interAdForGle.show();

            }

            @Override
            public void onAdClosed() {
                // Navigation happens only once the user closes the ad.
                CallnextActivity();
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

        // The listener is replaced on each call of the single instance created in onCreate. It is
        // attached before loadAd so that the load callbacks reach this call's dialog.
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
                // No dismiss is needed here, because the dialog was already dismissed in
                // onAdLoaded.
                CallnextActivity();
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

                // Ad error callback
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                dialog.dismiss();
                // On error the dialog is dismissed and navigation still happens, just without an
                // ad.
                CallnextActivity();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                /*
                dismiss progressbar
                */
                dialog.dismiss();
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

    /**
     * here call next activity
     */
    public void CallnextActivity() {
        // Any value other than "username", including the initial "", opens Details1.
        if (whoisnext.equals("username")) {
            startActivity(new Intent(DhirajStart.this, DhirajUserName.class));
        } else {
            startActivity(new Intent(DhirajStart.this, Details1.class));

        }
        // The increment follows every navigation, so the next ad-enabled click lands on an odd
        // count and skips the ad.
        DhirajCon.adCounter++;
    }


    /**
     * here Show Confirmation exit from application
     */
    @Override
    public void onBackPressed() {
        // A second press while the flag is set exits.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The flag clears after 10000 ms, so two presses count as an exit only when they are less
        // than 10 seconds apart.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 10000);
    }


    /**
     * here method is used for destroy Ads
     */

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy, and only if loadFbBanner created it.
        if (adView != null) {
            adView.destroy();
        }
        // The interstitial is released too, with its hold on this activity.
        interAdForFb.destroy();
        super.onDestroy();
    }
}

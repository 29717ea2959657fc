// Stand-in for the StartApp ad SDK, which is not rebuilt here: showAd shows nothing and only logs
// that it was asked.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("StartApp", "showAd");
    }
}

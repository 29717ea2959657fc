// Stand-in for the StartApp ad SDK, which is not rebuilt here: init shows nothing and only logs
// the app id it was given.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartApp", "init " + appId);
    }
}

// Stand-in for the Audience Network ad SDK, which is not rebuilt here: no ad server exists, so every
// load answers "no fill" through the listener's onError, posted to the main looper as the SDK
// answers later.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, new AdError("No fill")));
    }

    public boolean show() {
        return false;
    }
}

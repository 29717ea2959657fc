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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError("No fill"));
            }
        });
    }

    /** A destroyed ad calls its listener no more. */
    public void destroy() {
        listener = null;
    }

    public boolean show() {
        return false;
    }
}

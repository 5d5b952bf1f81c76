// Stand-in for the ad network's SDK: a full-screen test ad. There is no ad screen, so show()
// reports the ad dismissed at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends Ad {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A destroyed ad has no listener left and shows nothing. */
    public void show() {
        if (listener != null) {
            loaded = false;
            ((InterstitialAdListener) listener).onInterstitialDismissed(this);
        }
    }
}

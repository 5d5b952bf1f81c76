// Stand-in for the ad network's SDK (not rebuilt here): an ad that loads a plain test ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Ad {
    protected final String placementId;
    protected AdListener listener;
    protected boolean loaded;

    protected Ad(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Delivers the test ad later on the main looper, as the network would after a request. */
    public void loadAd() {
        // Always succeeds, with no request made; the SDK's request can fail and report an error
        // instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    /** Lets go of the listener, so a request still on its way reaches no one. */
    public void destroy() {
        loaded = false;
        listener = null;
    }
}

// Stand-in for the ad network's SDK: what native and native banner test ads share.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase extends Ad {
    protected NativeAdBase(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public String getAdvertiserName() {
        // Fixed text, where the SDK returns the loaded ad's own content for each getter.
        return "Test Ad";
    }

    public String getAdBodyText() {
        return "A test ad for placement " + placementId;
    }

    public String getAdSocialContext() {
        return "Test advertiser";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    /** The test ad keeps no views, so there is nothing to let go of. */
    public void unregisterView() {
    }
}

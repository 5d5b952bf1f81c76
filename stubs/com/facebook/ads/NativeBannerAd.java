// Stand-in for the ad network's SDK: a native banner test ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, ImageView icon, List<View> clickableViews) {
        // Ignores view and clickableViews, which the SDK makes open the ad.
        icon.setBackgroundColor(Color.rgb(255, 152, 0));
    }
}

// Stand-in for the ad network's SDK: a native test ad with a media view.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView icon, List<View> clickableViews) {
        // Ignores view and clickableViews, which the SDK makes open the ad.
        icon.setBackgroundColor(Color.rgb(255, 152, 0));
        mediaView.setBackgroundColor(Color.rgb(144, 202, 249));
    }
}

/*
 * On load, asks SmileyActivity to render the native ad it currently holds into the layout given at
 * construction. The ad passed to the callback is ignored.
 */
package bokehphotoeditor.View;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdLayout;

import selberel.guitarphotoeditor.textaddmodule.SmileyActivity;

/**
 * Renders the smiley screen's current native ad into its layout once it has loaded.
 */
public class SmileyAdListener implements com.facebook.ads.NativeAdListener {
    public SmileyActivity activity;
    /**
     * The container the ad is drawn into; every load this listener sees uses this same layout.
     */
    public NativeAdLayout nativeAdLayout;

    public SmileyAdListener(SmileyActivity activity, NativeAdLayout nativeAdLayout) {
        this.activity = activity;
        this.nativeAdLayout = nativeAdLayout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        SmileyActivity.showNativeAd(activity, SmileyActivity.getNativeAd(activity), nativeAdLayout);
    }
}

/*
 * On load, asks MainActivity to render the native ad it currently holds into the layout given at
 * construction. The ad passed to the callback is ignored.
 */
package bokehphotoeditor.View;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdLayout;

import selberel.guitarphotoeditor.Activity.MainActivity;

/**
 * Renders the home screen's current native ad into its layout once it has loaded.
 */
public class NativeAdListener implements com.facebook.ads.NativeAdListener {
    public MainActivity activity;
    /**
     * The container the ad is drawn into; every load this listener sees uses this same layout.
     */
    public NativeAdLayout nativeAdLayout;

    public NativeAdListener(MainActivity activity, NativeAdLayout nativeAdLayout) {
        this.activity = activity;
        this.nativeAdLayout = nativeAdLayout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        MainActivity.showNativeAd(activity, MainActivity.getNativeAd(activity), nativeAdLayout);
    }
}

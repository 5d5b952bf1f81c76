/*
 * Native ad listener for the text screen. On load it calls AddtextActivity.showNativeAd with the
 * activity's current native ad and the layout captured at construction.
 */
package bokehphotoeditor.View;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdLayout;

import selberel.guitarphotoeditor.textaddmodule.AddtextActivity;

/**
 * Renders the text screen's current native ad into its layout once it has loaded.
 */
public class AddtextAdListener implements com.facebook.ads.NativeAdListener {
    public AddtextActivity activity;
    public NativeAdLayout nativeAdLayout;

    public AddtextAdListener(AddtextActivity activity, NativeAdLayout nativeAdLayout) {
        this.activity = activity;
        this.nativeAdLayout = nativeAdLayout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is read from the activity, not from the callback's argument, so whatever ad the
        // activity holds now is the one rendered.
        AddtextActivity.showNativeAd(activity, AddtextActivity.getNativeAd(activity), nativeAdLayout);
    }
}

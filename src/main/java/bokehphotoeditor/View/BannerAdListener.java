/*
 * On load, passes MyCreation's current banner ad back into MyCreation.setNativeBannerAd; the ad
 * given to the callback itself is not used.
 */
package bokehphotoeditor.View;

import com.facebook.ads.Ad;

import selberel.guitarphotoeditor.Activity.MyCreation;

/**
 * Renders the album's banner ad once it has loaded.
 */
public class BannerAdListener implements com.facebook.ads.NativeAdListener {
    public MyCreation activity;

    public BannerAdListener(MyCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        MyCreation.setNativeBannerAd(activity, MyCreation.getNativeBannerAd(activity));
    }
}

/*
 * After the user closes the interstitial, opens the album first and then asks MainActivity to load
 * a fresh ad for the next time.
 */
package bokehphotoeditor.View;

import com.facebook.ads.Ad;

import selberel.guitarphotoeditor.Activity.MainActivity;

/**
 * Opens the album once the interstitial is closed, and loads the next one.
 */
public class InterstitialAdListener implements com.facebook.ads.InterstitialAdListener {
    public MainActivity activity;

    public InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Loading only fills the ad; AdDelayRunnable is what shows it.
     */
    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.openAlbum();
        activity.reloadInterstitialAd();
    }
}

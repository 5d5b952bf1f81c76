// Stand-in for the ad network's SDK: the callback that every ad listener gets.
package com.facebook.ads;

public interface AdListener {
    /**
     * The SDK's listener also has error, click and impression callbacks.
     */
    void onAdLoaded(Ad ad);
}

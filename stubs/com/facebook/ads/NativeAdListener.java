// Stand-in for the ad network's SDK: the listener of a native or native banner ad.
package com.facebook.ads;

/**
 * The SDK's version also declares onMediaDownloaded.
 */
public interface NativeAdListener extends AdListener {
}

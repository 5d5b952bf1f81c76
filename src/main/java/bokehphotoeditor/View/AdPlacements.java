/*
 * Holds static, mutable strings that the ad and home screens read as placement ids and as the
 * source of the promoted-apps grid; nothing here loads anything itself.
 */
package bokehphotoeditor.View;

/**
 * Ad placement ids of every screen, and the address of the promoted-apps list.
 */
public class AdPlacements {
    public static String interstitialId = "interstitial_placement";
    public static String nativeId = "native_placement";
    public static String nativeBannerId = "native_banner_placement";
    public static String nativeAdPlacementId = "native_text_placement";
    /**
     * The JSON list of promoted apps, read through java.net.URL (http or file). Empty: no list,
     * and the home screen's grid stays hidden.
     */
    public static String gridAdsUrl = "";
}

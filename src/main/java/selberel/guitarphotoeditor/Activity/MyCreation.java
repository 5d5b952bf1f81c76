/*
 * Shows the user's saved images in a grid, with a native banner ad. onCreate starts the banner
 * load and empties the static savedImagePaths list. It then refills the list by scanning a folder
 * on external storage named after the app_name string, and attaches a CreationAdapter built over
 * that list. Item taps go to CreationItemClickListener and the back icon goes to
 * BackClickListener.
 */
package selberel.guitarphotoeditor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bokehphotoeditor.View.AdPlacements;
import bokehphotoeditor.View.BackClickListener;
import bokehphotoeditor.View.BannerAdListener;
import bokehphotoeditor.View.CreationAdapter;
import bokehphotoeditor.View.CreationItemClickListener;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import selberel.guitarphotoeditor.R;

public class MyCreation extends Activity {
    public ImageView backButton;
    public CreationAdapter creationAdapter;
    public GridView creationGrid;
    public NativeAdLayout bannerContainer;
    public NativeBannerAd nativeBannerAd;
    public static int selectedIndex;
    /**
     * Separate from MainActivity.savedImagePaths; scanImageFiles refills it on each onCreate.
     */
    public static ArrayList<String> savedImagePaths = new ArrayList<>();
    public LinearLayout bannerView;

    // GETTERS
    public static NativeBannerAd getNativeBannerAd(MyCreation myCreation) {
        return myCreation.nativeBannerAd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        loadBannerAd();
        this.creationGrid = findViewById(R.id.lv_my_creation);
        this.creationAdapter = new CreationAdapter(this, savedImagePaths);
        // Cleared before scanning so returning to this screen does not list the same files twice.
        savedImagePaths.clear();
        scanImageFiles(new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name) + "/"));
        this.creationGrid.setAdapter(this.creationAdapter);
        this.creationGrid.setOnItemClickListener(new CreationItemClickListener(this));
        this.backButton = findViewById(R.id.Iv_back_creation);
        this.backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds the given ad to the banner layout through the private populateBannerAd; the
     * nativeBannerAd field itself is left unchanged.
     */
    public static void setNativeBannerAd(MyCreation myCreation, NativeBannerAd nativeBannerAd) {
        myCreation.populateBannerAd(nativeBannerAd);
    }

    // Collects images larger than 1 KB, newest listing entry first
    private void scanImageFiles(File path) {
        // listFiles returns null when the folder is missing or cannot be read, which leads to the
        // Empty Folder message.
        File[] fileList = path.listFiles();
        if (fileList != null) {
            // Walks the listing from its last entry back to its first, so paths are added in
            // reverse listing order.
            for (int i = fileList.length - 1; i >= 0; i--) {
                String imgPath = fileList[i].toString();
                File imgFile = new File(imgPath);
                Log.d("" + imgFile.length(), "" + imgFile.length());
                // Files of 1024 bytes or less are only logged, not deleted. A larger file is kept
                // when its path contains .jpg, .png or .jpeg anywhere. For example, a 2048-byte
                // photo.png is added while a 1024-byte one is not. The .jpeg test is needed
                // because .jpg is not a substring of .jpeg.
                if (imgFile.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (imgFile.toString().contains(".jpg") || imgFile.toString().contains(".png") || imgFile.toString().contains(".jpeg")) {
                    savedImagePaths.add(imgPath);
                }
                System.out.println(imgPath);
            }
            return;
        }
        System.out.println("Empty Folder");
    }


    public void loadBannerAd() {
        this.nativeBannerAd = new NativeBannerAd(this, AdPlacements.nativeBannerId);
        this.nativeBannerAd.setAdListener(new BannerAdListener(this));
        this.nativeBannerAd.loadAd();
    }

    private void populateBannerAd(NativeBannerAd nativeBannerAd) {
        // Drops any earlier registration before the ad is bound to a newly inflated banner view.
        nativeBannerAd.unregisterView();
        this.bannerContainer = findViewById(R.id.native_banner_ad_container);
        this.bannerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner, bannerContainer, false);
        this.bannerContainer.addView(this.bannerView);
        // Unlike on the main screen, the options container is looked up inside the inflated banner
        // view; it is cleared so only one options view remains.
        RelativeLayout adChoicesContainer = this.bannerView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, this.bannerContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = this.bannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = this.bannerView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = this.bannerView.findViewById(R.id.native_ad_sponsored_label);
        ImageView nativeAdIcon = this.bannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = this.bannerView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to clicks; the icon view is passed
        // separately.
        nativeBannerAd.registerViewForInteraction(this.bannerView, nativeAdIcon, clickableViews);
    }
}

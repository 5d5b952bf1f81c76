/*
 * Runs the home screen: onCreate empties the shared savedImagePaths list, asks for storage
 * permissions, builds the grid, back and navigation helpers, starts the two looping Lottie buttons
 * and begins loading a native ad and an interstitial. The start button opens the system image
 * picker. On API 23 and up it does so only once both storage permissions are held. A picked
 * image's URI goes to FreeCropActivity as the string extra "uri_img". The album button shows the
 * interstitial behind a two-second loading dialog when one is loaded, and otherwise opens
 * MyCreation at once. Static helpers let other classes reach the ad fields and the native ad
 * layout code.
 */
package selberel.guitarphotoeditor.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bokehphotoeditor.View.AdDelayRunnable;
import bokehphotoeditor.View.AdGridAdapter;
import bokehphotoeditor.View.AdPlacements;
import bokehphotoeditor.View.BackHandler;
import bokehphotoeditor.View.GridAdsLoader;
import bokehphotoeditor.View.GridItem;
import bokehphotoeditor.View.GridItemClickListener;
import bokehphotoeditor.View.InterstitialAdListener;
import bokehphotoeditor.View.LoadingDialog;
import bokehphotoeditor.View.NativeAdListener;
import bokehphotoeditor.View.NavigationHelper;
import bokehphotoeditor.View.PermissionChecker;
import bokehphotoeditor.View.PrivacyDialogListener;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import selberel.guitarphotoeditor.R;
import selberel.guitarphotoeditor.View.HorizontalListView;

public class MainActivity extends Activity implements View.OnClickListener , GridAdsLoader.OnGridAdsLoadedListener {
    /**
     * Request code for the storage permission request; onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    public static final int REQUEST_CODE = 10;
    // Variables
    public HorizontalListView adsGridView;
    public GridAdsLoader adsGridHelper;
    public BackHandler backHelper;
    public NavigationHelper navHelper;
    public String clickedType;
    public Uri imageUri;
    /**
     * Static, so it outlives this instance; onCreate empties it each time the screen is created.
     */
    public static ArrayList<String> savedImagePaths = new ArrayList();
    public Activity activity;
    /**
     * Created by loadInterstitialAd during onCreate; showAdThenAlbum, reloadInterstitialAd and
     * onDestroy all assume it is already set.
     */
    public InterstitialAd interstitialAd;
    /**
     * Replaced on every loadNativeAd call, so getNativeAd returns this screen's latest ad,
     * whether or not it has finished loading.
     */
    public NativeAd nativeAd;
    public LottieAnimationView myAlbumAnimation;
    /**
     * Reused buffer for the privacy text; showPrivacyDialog resets it before each read.
     */
    public StringBuilder privacyText = new StringBuilder();
    /**
     * Six backgrounds that onGridAdsLoaded hands out to grid items in turn.
     */
    public int[] splashBackgrounds = new int[]{
            R.drawable.splashbg1, R.drawable.splashbg2, R.drawable.splashbg3,
            R.drawable.splashbg4, R.drawable.splashbg5, R.drawable.splashbg6
    };
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public LinearLayout nativeAdContainer;
    public ImageView profileImage;
    public LottieAnimationView startAnimation;

    /**
     * Public static bridge to the private populateNativeAd, so code outside this class can fill a
     * layout with a loaded ad.
     */
    public static void showNativeAd(MainActivity mainActivity, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        mainActivity.populateNativeAd(nativeAd, nativeAdLayout);
    }

    // GETTERS
    public static NativeAd getNativeAd(MainActivity mainActivity) {
        return mainActivity.nativeAd;
    }

    public static InterstitialAd getInterstitialAd(MainActivity mainActivity) {
        return mainActivity.interstitialAd;
    }


    /**
     * Finds the views, routes profile, start and album clicks to onClick, and loads each Lottie
     * animation from a JSON asset. A JSON error is only logged, and the view is still told to play
     * and loop.
     */
    private void initViews() {
        this.adsGridView = findViewById(R.id.ads_gridview);
        this.profileImage = findViewById(R.id.Iv_pp);
        this.profileImage.setOnClickListener(this);

        this.startAnimation = findViewById(R.id.start);
        try {
            JSONObject startJson = new JSONObject(readAssetFile("btgallary.json"));
            startAnimation.setAnimation(startJson);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        this.startAnimation.playAnimation();
        this.startAnimation.loop(true);
        this.startAnimation.setOnClickListener(this);

        this.myAlbumAnimation = findViewById(R.id.my_album);
        this.myAlbumAnimation.setOnClickListener(this);
        try {
            JSONObject albumJson = new JSONObject(readAssetFile("btcreation.json"));
            this.myAlbumAnimation.setAnimation(albumJson);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        this.myAlbumAnimation.playAnimation();
        this.myAlbumAnimation.loop(true);
    }

    /**
     * Returns true only when every entry in permissions is already granted.
     * Otherwise it requests just the missing ones and returns false; the user's answer arrives
     * later in onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        List<String> listPermissionsNeeded = new ArrayList();
        for (String p : this.permissions) {
            if (PermissionChecker.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_CODE);
        return false;
    }

    private void loadInterstitialAd() {
        // Any exception from loadAd is swallowed so the rest of onCreate still runs; the listener
        // is attached only after the load call.
        this.interstitialAd = new InterstitialAd(this, AdPlacements.interstitialId);
        try {
            this.interstitialAd.loadAd();
        } catch (Exception e) {
        }
        this.interstitialAd.setAdListener(new InterstitialAdListener(this));
    }

    private void openGallery() {
        // Request code 100 is matched in onActivityResult to send the picked image on.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
    }

    /**
     * Requires interstitialAd to exist. With an ad loaded, a non-cancellable loading dialog is
     * shown and AdDelayRunnable is posted with that dialog to run 2000 ms later; with none loaded,
     * openAlbum runs immediately.
     */
    public void showAdThenAlbum() {
        if (this.interstitialAd.isAdLoaded()) {
            AlertDialog progressDialog = new LoadingDialog(this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Handler().postDelayed(new AdDelayRunnable(this, progressDialog), 2000);
            Toast.makeText(this, "show ads", Toast.LENGTH_SHORT).show();
            return;
        }
        openAlbum();
    }

    public void showPrivacyDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        BufferedReader br = null;
        View promptsView = li.inflate(R.layout.privay_dialog, null);
        // Clears text from an earlier opening so the policy is not appended twice.
        this.privacyText.setLength(0);
        try {
            String sCurrentLine;
            br = new BufferedReader(new InputStreamReader(getAssets().open("privacypolicy.txt")));
            // Each line is appended with a newline; readLine returns null at the end of the file,
            // which ends the loop.
            while (true) {
                sCurrentLine = br.readLine();
                if (sCurrentLine == null) {
                    break;
                }
                this.privacyText.append(sCurrentLine);
                this.privacyText.append('\n');
            }
        } catch (IOException e) {
            // On a read error the dialog still opens, showing whatever text was read before the
            // failure.
            Toast toast = Toast.makeText(getApplicationContext(), "Error reading file!", Toast.LENGTH_LONG);
            toast.show();
            e.printStackTrace();
        } finally {
            // Closing is attempted even after a read error, and a failure to close is ignored.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        TextView txthelp = promptsView.findViewById(R.id.txthelp);
        txthelp.setText("" + this.privacyText);
        Button btn_ok = promptsView.findViewById(R.id.btn_ok);
        Dialog dialog = new Dialog(this);
        // A transparent window, so only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(promptsView);
        dialog.show();
        // PrivacyDialogListener receives the dialog so the OK button's handler can act on it.
        btn_ok.setOnClickListener(new PrivacyDialogListener(this, dialog));
    }

    /**
     * Starts a new load only when no ad is loaded, so an ad that is already ready stays in place.
     */
    public void reloadInterstitialAd() {
        if (!this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.loadAd();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here, so data is read only after a successful pick.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only the picker started by openGallery uses code 100; any other request code is ignored.
        if (requestCode == 100) {
            this.imageUri = data.getData();
            Intent in = new Intent(this, FreeCropActivity.class);
            in.putExtra("uri_img", this.imageUri.toString());
            startActivity(in);
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the default finish on back never happens here. All back
        // handling goes to backHelper, which onCreate sets.
        if (this.backHelper != null) {
            this.backHelper.handleBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Iv_pp:
                showPrivacyDialog();
                return;
            case R.id.my_album:
                clickedType = "album";
                showAdThenAlbum();
                return;
            case R.id.start:
                // Below API 23 permissions are granted at install, so the picker opens directly.
                // From API 23, if a permission is missing, checkPermissions only requests it, and
                // the picker opens on a later tap once both are granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    openGallery();
                    return;
                } else if (checkPermissions()) {
                    openGallery();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Emptied so paths from an earlier creation of this screen do not carry over.
        savedImagePaths.clear();
        this.activity = this;
        // Requests any missing storage permission at launch; the boolean result is not used here.
        checkPermissions();
        this.adsGridHelper = new GridAdsLoader(this.activity);
        this.backHelper = new BackHandler(this.activity);
        this.navHelper = new NavigationHelper(this);
        initViews();
        // Ad loading starts after initViews so the views exist; the native ad container becomes
        // the layout the ad is later drawn into.
        loadNativeAd(findViewById(R.id.native_ad_container));
        loadInterstitialAd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (grantResults.length > 0) {
            String perStr = "";
            for (String str : permissions) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    perStr = perStr + "\n" + str;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Both ads were created in onCreate; destroying them here releases them when the screen
        // goes away.
        this.nativeAd.destroy();
        this.interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; on
     * IOException it logs the error and returns null.
     */
    public String readAssetFile(String path) {
        try {
            InputStream is = getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces nativeAd and hands the target layout to NativeAdListener.
     */
    public void loadNativeAd(NativeAdLayout nativeAdLayout) {
        nativeAd = new NativeAd(this, AdPlacements.nativeId);
        nativeAd.setAdListener(new NativeAdListener(this,  nativeAdLayout));
        nativeAd.loadAd();
    }

    private void populateNativeAd(NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        // Drops any earlier view registration before this ad is bound to a freshly inflated
        // layout.
        nativeAd.unregisterView();
        // Inflated with attachToRoot false so the LinearLayout itself is returned; it is then
        // added to the ad layout explicitly.
        nativeAdContainer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdContainer);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Looked up from the activity's view tree rather than nativeAdContainer. Clearing it first
        // leaves a single options view each time this runs.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        ImageView nativeAdIcon = nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button react to clicks; the media and icon views
        // are passed to registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onGridAdsLoaded(ArrayList<GridItem> gridAdsList) {
        int color = 0;
        ArrayList<Integer> colorList = new ArrayList();
        // A null list changes nothing: the grid gets no adapter and no click listener.
        if (gridAdsList != null) {
            this.adsGridView.setVisibility(View.VISIBLE);
            // cycle through the six backgrounds, one per item
            for (int i = 0; i < gridAdsList.size(); i++) {
                // Wrapping after index 5 matches the six entries of splashBackgrounds; with 8
                // items the indices used are 0,1,2,3,4,5,0,1.
                if (color > 5) {
                    color = 0;
                }
                colorList.add(this.splashBackgrounds[color]);
                color++;
            }
            this.adsGridView.setAdapter(new AdGridAdapter(this.activity, R.layout.ads_griditem, gridAdsList, colorList));
            this.adsGridView.setOnItemClickListener(new GridItemClickListener(this, gridAdsList));
        }
    }

    public void openAlbum() {
        // clickedType must be set before this runs; onClick sets it to "album" just before calling
        // showAdThenAlbum. Any other value opens nothing.
        if (this.clickedType.equals("album")) {
            startActivity(new Intent(this, MyCreation.class));
        }
    }
}

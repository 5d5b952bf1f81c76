/*
 * Shows the finished image whose path is held in ShareData.finalImagePath, prints that path, and
 * offers share buttons. Each app button sends the image through an ACTION_SEND chooser limited to
 * one app package, while the more button opens an unrestricted chooser. The image goes out as a
 * FileProvider content URI, with promotional text built from the app_name and app_link strings and
 * the package name. Back and home both just finish the screen.
 */
package selberel.guitarphotoeditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bokehphotoeditor.View.ImageClickListener;
import bokehphotoeditor.View.ShareData;

import java.io.File;

import selberel.guitarphotoeditor.R;

public class ShareActivity extends Activity implements View.OnClickListener {
    public ImageView backSaveButton;
    public ImageView homeButton;
    public ImageView finalImage;
    public Handler handler = new Handler();
    public ImageView hikeIcon;
    public ImageView facebookIcon;
    public ImageView instagramIcon;
    public ImageView moreIcon;
    public TextView pathText;
    public ImageView twitterIcon;
    public ImageView whatsappIcon;

    /**
     * ShareData.finalImagePath must be set before this screen starts, because it supplies both the
     * preview image and the path label. The home icon also gets the blink animation.
     */
    private void initViews() {
        this.backSaveButton = findViewById(R.id.Iv_back_save);
        this.backSaveButton.setOnClickListener(this);
        this.homeButton = findViewById(R.id.Iv_home);
        this.homeButton.setOnClickListener(this);
        this.finalImage = findViewById(R.id.finalimg);
        this.finalImage.setImageURI(Uri.parse(ShareData.finalImagePath));
        this.finalImage.setOnClickListener(new ImageClickListener(this));
        this.pathText = findViewById(R.id.tvFinalImagePath);
        this.pathText.setText(ShareData.finalImagePath);
        this.whatsappIcon = findViewById(R.id.iv_whatsapp);
        this.whatsappIcon.setOnClickListener(this);
        this.facebookIcon = findViewById(R.id.iv_facebook);
        this.facebookIcon.setOnClickListener(this);
        this.instagramIcon = findViewById(R.id.iv_instragram);
        this.instagramIcon.setOnClickListener(this);
        this.hikeIcon = findViewById(R.id.iv_Hike);
        this.hikeIcon.setOnClickListener(this);
        this.moreIcon = findViewById(R.id.iv_more);
        this.moreIcon.setOnClickListener(this);
        this.twitterIcon = findViewById(R.id.iv_tiwetter);
        this.twitterIcon.setOnClickListener(this);
        this.homeButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink));
    }

    @Override
    public void onClick(View v) {
        // The share intent is built before the switch, so every click, back and home included,
        // first resolves the file through FileProvider.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : " + getResources().getString(R.string.app_link) + getPackageName());
        // The authority must match a FileProvider declared for this app, and the file must lie in
        // a path that provider exposes, or getUriForFile throws.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "selberel.guitarphotoeditor.provider", new File(ShareData.finalImagePath)));
        switch (v.getId()) {
            case R.id.Iv_back_save:
                // Back returns to the previous screen by finishing this one.
                finish();
                return;
            case R.id.Iv_home:
                // Home also only finishes this screen, so where the user lands depends on the back
                // stack.
                finish();
                return;
            case R.id.iv_Hike:
                // setPackage limits the chooser to one app; any exception while starting it is
                // reported as a not-installed toast.
                try {
                    share.setPackage("com.bsb.hike");
                    startActivity(Intent.createChooser(share, "Share Image using"));
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_facebook:
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(Intent.createChooser(share, "Share Image using"));
                    return;
                } catch (Exception e2) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_instragram:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(Intent.createChooser(share, "Share Image using"));
                    return;
                } catch (Exception e3) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_more:
                // Builds the same intent again but with no package, so the chooser lists every app
                // that accepts an image.
                Intent share1 = new Intent(Intent.ACTION_SEND);
                share1.setType("image/*");
                share1.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : " + getResources().getString(R.string.app_link) + getPackageName());
                share1.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "selberel.guitarphotoeditor.provider", new File(ShareData.finalImagePath)));
                startActivity(Intent.createChooser(share1, "Share Image using"));
                return;
            case R.id.iv_tiwetter:
                try {
                    share.setPackage("com.twitter.android");
                    startActivity(Intent.createChooser(share, "Share Image using"));
                    return;
                } catch (Exception e4) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_whatsapp:
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(Intent.createChooser(share, "Share Image using"));
                    return;
                } catch (Exception e5) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Hides the status bar for the full-screen preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

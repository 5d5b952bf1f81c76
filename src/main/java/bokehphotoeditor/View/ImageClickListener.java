/*
 * Wraps ShareData.finalImagePath in a content URI from the app's FileProvider and sends it to an
 * external viewer with ACTION_VIEW.
 */
package bokehphotoeditor.View;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

import selberel.guitarphotoeditor.Activity.ShareActivity;

/**
 * Opens the shared image in the device's image viewer.
 */
public class ImageClickListener implements View.OnClickListener {
    public ShareActivity activity;

    public ImageClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent view = new Intent(Intent.ACTION_VIEW);
        // The file must lie under a path the provider exposes, or getUriForFile throws
        // IllegalArgumentException.
        view.setDataAndType(FileProvider.getUriForFile(activity, "selberel.guitarphotoeditor.provider",
                new File(ShareData.finalImagePath)), "image/*");
        // Without this grant, the receiving app can't open the content URI.
        view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(view);
    }
}

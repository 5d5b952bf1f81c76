/*
 * Shows a confirmation dialog each time it is called. Only the Yes button finishes the stored
 * activity; No closes just the dialog.
 */
package bokehphotoeditor.View;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Asks whether to leave the app: yes finishes the activity, no leaves it open.
 */
public class BackHandler {
    public Activity activity;

    public BackHandler(Activity activity) {
        this.activity = activity;
    }

    public void handleBackPressed() {
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", (dialog, which) -> activity.finish())
                .setNegativeButton("No", null)
                .show();
    }
}

/*
 * OK handler for the privacy dialog: it dismisses the dialog it was given, and the stored activity
 * plays no part in the click.
 */
package bokehphotoeditor.View;

import android.app.Dialog;
import android.view.View;

import selberel.guitarphotoeditor.Activity.MainActivity;

/**
 * OK of the privacy dialog: closes it.
 */
public class PrivacyDialogListener implements View.OnClickListener {
    public MainActivity activity;
    public Dialog dialog;

    public PrivacyDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

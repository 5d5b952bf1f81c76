/*
 * An AlertDialog whose message is fixed in the constructor; the theme is passed straight to
 * AlertDialog.
 */
package bokehphotoeditor.View;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Says that an ad is loading, while the home screen waits to show it.
 */
public class LoadingDialog extends AlertDialog {
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setMessage("Loading Ad...");
    }
}

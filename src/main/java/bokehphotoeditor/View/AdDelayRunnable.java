/*
 * When run, dismisses the dialog it holds and then shows the interstitial that
 * MainActivity.getInterstitialAd returns for the stored activity.
 */
package bokehphotoeditor.View;

import android.app.AlertDialog;

import selberel.guitarphotoeditor.Activity.MainActivity;

/**
 * Closes the loading dialog and shows the interstitial.
 */
public class AdDelayRunnable implements Runnable {
    public MainActivity activity;
    public AlertDialog dialog;

    public AdDelayRunnable(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The dialog goes first, so the loading message is not left open once the ad shows.
        dialog.dismiss();
        MainActivity.getInterstitialAd(activity).show();
    }
}

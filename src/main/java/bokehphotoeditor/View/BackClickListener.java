/*
 * Click handler that finishes the stored MyCreation activity, so the screen beneath it on the back
 * stack shows again.
 */
package bokehphotoeditor.View;

import android.view.View;

import selberel.guitarphotoeditor.Activity.MyCreation;

/**
 * Closes the album.
 */
public class BackClickListener implements View.OnClickListener {
    public MyCreation activity;

    public BackClickListener(MyCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Finishing without setResult leaves RESULT_CANCELED, which FreeCropActivity's onActivityResult
 * ignores.
 */
package bokehphotoeditor.View;

import android.view.View;

import selberel.guitarphotoeditor.textaddmodule.SmileyActivity;

/**
 * Closes the smiley screen with no result.
 */
public class SmileyCloseListener implements View.OnClickListener {
    public SmileyActivity activity;

    public SmileyCloseListener(SmileyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

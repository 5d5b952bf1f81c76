/*
 * Tiles pattern position over the preview's paint as a repeating shader and redraws the view. It
 * also records the index and enabled flag on the activity.
 */
package bokehphotoeditor.View;

import android.view.View;

import selberel.guitarphotoeditor.textaddmodule.AddtextActivity;

/**
 * Fills the preview's text with pattern p.
 */
public class PatternClickListener implements View.OnClickListener {
    public AddtextActivity activity;
    public int position;

    public PatternClickListener(AddtextActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position must be a valid index into TextResources.patterns.
        activity.previewText.getPaint().setShader(TextResources.patternShader(activity.getResources(), position));
        // Changing the paint's shader does not redraw the view by itself, so invalidate is needed.
        activity.previewText.invalidate();
        activity.patternIndex = position;
        activity.patternEnabled = true;
    }
}

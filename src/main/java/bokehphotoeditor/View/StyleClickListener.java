/*
 * Records the font index on the activity and loads the matching file from assets/style as the
 * preview's typeface.
 */
package bokehphotoeditor.View;

import android.graphics.Typeface;
import android.view.View;

import selberel.guitarphotoeditor.textaddmodule.AddtextActivity;

/**
 * Sets font i on the preview.
 */
public class StyleClickListener implements View.OnClickListener {
    public AddtextActivity activity;
    public int index;

    public StyleClickListener(AddtextActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The index must be inside TextResources.fonts, since the same index is used in the lookup
        // below.
        activity.typefaceIndex = index;
        // The font file is read from assets again on every tap.
        activity.previewText.setTypeface(
                Typeface.createFromAsset(activity.getAssets(), "style/" + TextResources.fonts[index]));
    }
}

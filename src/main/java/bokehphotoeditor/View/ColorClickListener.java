/*
 * One listener can serve every swatch. It reads the colour from the tapped view's tag and hands it
 * to AddtextActivity.applyTextColor.
 */
package bokehphotoeditor.View;

import android.view.View;

import selberel.guitarphotoeditor.textaddmodule.AddtextActivity;

/**
 * Gives the preview the tapped swatch's colour, which the swatch holds as its tag.
 */
public class ColorClickListener implements View.OnClickListener {
    public AddtextActivity activity;

    public ColorClickListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; any other tag makes this cast throw.
        AddtextActivity.applyTextColor(activity, (Integer) v.getTag());
    }
}

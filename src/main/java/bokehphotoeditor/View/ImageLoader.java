/*
 * Small fluent helper: with stores the context, load stores a drawable id and returns the same
 * loader, and into resolves that drawable and sets it on the view.
 */
package bokehphotoeditor.View;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

/**
 * Shows a drawable in an ImageView: ImageLoader.with(context).load(id).into(view).
 */
public class ImageLoader {
    public Context context;
    /**
     * It is only set by load, so into must follow load on the same loader.
     */
    public int resId;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(int resId) {
        this.resId = resId;
        return this;
    }

    public void into(ImageView view) {
        view.setImageDrawable(ContextCompat.getDrawable(context, resId));
    }
}

/*
 * Static tables of font file names, smiley drawables and pattern items, shared by the editor's
 * listeners and FreeCropActivity, which all index them by position. It also has helpers that
 * decode a drawable sampled down and turn a pattern into a repeating shader.
 */
package bokehphotoeditor.View;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;

import java.util.ArrayList;

import selberel.guitarphotoeditor.R;

/**
 * The fonts (under assets/style), smileys and text patterns of the editor.
 */
public class TextResources {
    public static String[] fonts = new String[]{
            "DejaVuSans.ttf", "DejaVuSans-Bold.ttf", "DejaVuSerif-Italic.ttf", "DejaVuSansMono.ttf"
    };
    public static int[] smileys = new int[]{
            R.drawable.smiley1, R.drawable.smiley2, R.drawable.smiley3,
            R.drawable.smiley4, R.drawable.smiley5, R.drawable.smiley6
    };
    /** Filled by AddtextActivity; an index here is a pattern's position. */
    public static ArrayList<PatternItem> patterns = new ArrayList<>();

    /**
     * Decodes a drawable sampled down by a power of two, to no less than the asked size.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into options, so no pixels are allocated yet.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // sampleSize reads the outWidth and outHeight that the bounds pass just filled in.
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** The largest power of two that keeps the decoded bounds at or above the asked size. */
    public static int sampleSize(BitmapFactory.Options bounds, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        // Example: a 1000x800 image asked for 90x90 passes at 2 (500x400), 4 (250x200) and 8
        // (125x100), then fails at 16 (62x50). It returns 8. A request larger than the image
        // returns 1, so nothing is scaled up.
        while (bounds.outWidth / (sampleSize * 2) >= reqWidth && bounds.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** Pattern p as a repeating fill for text. */
    public static Shader patternShader(Resources res, int p) {
        // Tiles are decoded to at least 90x90. The index p must be valid in patterns, which is
        // empty until AddtextActivity fills it.
        Bitmap tile = decodeSampledBitmap(res, patterns.get(p).getDrawableId(), 90, 90);
        return new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }
}

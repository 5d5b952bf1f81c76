/*
 * Returns a fixed-size list of ten colour ints in swatch order. Because Arrays.asList backs it,
 * add or remove throws.
 */
package bokehphotoeditor.View;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

/**
 * The colour swatches of the text screen.
 */
public class ColorList {
    public static List<Integer> getColors() {
        return Arrays.asList(Color.BLACK, Color.WHITE, Color.RED, Color.rgb(255, 152, 0), Color.YELLOW,
                Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY);
    }
}

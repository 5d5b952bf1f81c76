/*
 * Holds a drawable resource id that TextResources.patternShader decodes into a tiling bitmap.
 */
package bokehphotoeditor.View;

/**
 * One text pattern: its drawable.
 */
public class PatternItem {
    public int drawableId;

    public PatternItem(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}

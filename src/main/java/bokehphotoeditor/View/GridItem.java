/*
 * Holds a promoted app's display name and the package name that GridItemClickListener appends to
 * the store link.
 */
package bokehphotoeditor.View;

/**
 * One promoted app of the home screen's grid.
 */
public class GridItem {
    public String name;
    public String packageName;

    public GridItem(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    /** The grid's adapter shows this text. */
    @Override
    public String toString() {
        return name;
    }
}

/*
 * Builds each row with ArrayAdapter's stock text view, which shows the item's toString. It then
 * gives that row a background resource taken from a parallel list by the same position.
 */
package bokehphotoeditor.View;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One view of the given layout (a TextView) per promoted app: its name on its own background.
 */
public class AdGridAdapter extends ArrayAdapter<GridItem> {
    /**
     * Entry i is the background of item i, so this list needs at least as many entries as there
     * are items.
     */
    public ArrayList<Integer> backgrounds;

    public AdGridAdapter(Activity activity, int layout, ArrayList<GridItem> items, ArrayList<Integer> backgrounds) {
        super(activity, layout, items);
        this.backgrounds = backgrounds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // This is set on every call, so a recycled row never keeps the background of the item it
        // showed before.
        view.setBackgroundResource(backgrounds.get(position));
        return view;
    }
}

/*
 * Album grid adapter: each saved image path becomes a row_grid cell whose img_grid view loads the
 * image from that path. Tapping a cell is handled elsewhere, by position in the same list.
 */
package bokehphotoeditor.View;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import selberel.guitarphotoeditor.Activity.MyCreation;
import selberel.guitarphotoeditor.R;

/**
 * One grid cell per saved image path. It keeps the list it is given, so it shows what is in that
 * list when the grid asks.
 */
public class CreationAdapter extends ArrayAdapter<String> {
    public CreationAdapter(MyCreation activity, ArrayList<String> paths) {
        // The layout id given to the superclass is not used for drawing, because getView below
        // inflates and fills its own cells.
        super(activity, R.layout.row_grid, paths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the cell the grid offers for recycling, and inflates a new one only when none is
        // offered. The image is reset in both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_grid, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.img_grid);
        // A bare path, as ShareActivity shows it, is decoded straight from the file.
        image.setImageURI(Uri.parse(getItem(position)));
        return convertView;
    }
}

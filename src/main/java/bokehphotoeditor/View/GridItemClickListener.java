/*
 * On tap, appends the tapped item's packageName to the app_link string resource. It then opens the
 * result with ACTION_VIEW.
 */
package bokehphotoeditor.View;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import selberel.guitarphotoeditor.Activity.MainActivity;
import selberel.guitarphotoeditor.R;

/**
 * Opens the store page of the tapped promoted app.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {
    public MainActivity activity;
    /**
     * This must be the same list, in the same order, that the grid's adapter shows, since the tap
     * position indexes it directly.
     */
    public ArrayList<GridItem> items;

    public GridItemClickListener(MainActivity activity, ArrayList<GridItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No separator is added, so app_link must already end where a package name can follow.
        String link = activity.getString(R.string.app_link) + items.get(position).packageName;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}

/*
 * On tap, records the position in MyCreation.selectedIndex and publishes the matching path through
 * ShareData.finalImagePath. It then opens ShareActivity, which reads that path.
 */
package bokehphotoeditor.View;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import selberel.guitarphotoeditor.Activity.MyCreation;
import selberel.guitarphotoeditor.Activity.ShareActivity;

/**
 * Opens the tapped creation in the share screen.
 */
public class CreationItemClickListener implements AdapterView.OnItemClickListener {
    public MyCreation activity;

    public CreationItemClickListener(MyCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyCreation.selectedIndex = position;
        // The position indexes savedImagePaths directly, so that list must be the one the grid's
        // adapter shows, in the same order.
        ShareData.finalImagePath = MyCreation.savedImagePaths.get(position);
        activity.startActivity(new Intent(activity, ShareActivity.class));
    }
}

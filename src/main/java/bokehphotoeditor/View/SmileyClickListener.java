/*
 * Each cell gets its own listener, holding the adapter and the cell's position. A tap returns the
 * drawable id found at that position in adapter.items, then finishes the adapter's activity.
 */
package bokehphotoeditor.View;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import selberel.guitarphotoeditor.textaddmodule.SmileyActivity;

/**
 * Returns the tapped smiley's drawable to the caller as the extra "SMILEY" and closes the screen.
 */
public class SmileyClickListener implements View.OnClickListener {
    public SmileyActivity.SmileyGridAdapter adapter;
    public int position;

    public SmileyClickListener(SmileyActivity.SmileyGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The result must be set before finish so the caller receives it; FreeCropActivity reads
        // it with getIntExtra.
        adapter.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("SMILEY", adapter.items[position]));
        adapter.activity.finish();
    }
}

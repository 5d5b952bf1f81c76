/*
 * Builds every adapter view at once into a single horizontal LinearLayout inside the scroll view,
 * with no recycling. Each child's click is wired to the item click listener by its position.
 */
package selberel.guitarphotoeditor.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row that scrolls sideways: the adapter's views side by side, and a tap reports its position.
 */
public class HorizontalListView extends HorizontalScrollView {
    public LinearLayout row;
    public AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(final ListAdapter adapter) {
        // Clearing first makes a second call replace the row instead of appending to it.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local because the lambda needs an effectively final index.
            final int position = i;
            row.addView(adapter.getView(i, null, row));
            row.getChildAt(i).setOnClickListener(v -> {
                // The listener is read at click time, so setting it after setAdapter still works;
                // with none set, taps do nothing.
                if (onItemClickListener != null) {
                    // No AdapterView exists here, so parent is passed as null and listeners must
                    // not use it.
                    onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}

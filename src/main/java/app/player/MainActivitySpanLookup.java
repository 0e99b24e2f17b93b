/*
 * Gives grid span sizes for the main activity's list. Items of view type 2 take activity.spanCount
 * columns when the adapter's grid has more than one column. Every other item takes one column.
 */
package app.player;

import com.pritelio.commonplayercode.MainActivity;

public final class MainActivitySpanLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int i) {
        MainActivity activity = this.activity;
        VideoAdapter videoAdapter = activity.adapter;
        if (videoAdapter == null) {
            util.Checks.throwUninitialized("adapter");
            throw null;
        }
        // When the span count is 1, every item spans one column.
        if (videoAdapter.layoutManager.mSpanCount != 1) {
            VideoAdapter videoAdapter2 = videoAdapter;
            if (videoAdapter2 == null) {
                util.Checks.throwUninitialized("adapter");
                throw null;
            }
            // Items of view type 2 span the whole row
            if (videoAdapter2.getItemViewType(i) == 2) {
                // Example: with activity.spanCount at 3 in a multi-column grid, a type-2 item
                // returns 3 while its neighbors return 1.
                return activity.spanCount;
            }
        }
        return 1;
    }

    public final MainActivity activity;

    public MainActivitySpanLookup(MainActivity activity) {
        this.activity = activity;
    }
}

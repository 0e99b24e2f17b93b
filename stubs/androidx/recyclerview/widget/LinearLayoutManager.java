// Stand-in for AndroidX LinearLayoutManager: a RecyclerView's rows top to bottom, one item a row.
package androidx.recyclerview.widget;

import android.view.View;

public class LinearLayoutManager {
    RecyclerView list;

    public LinearLayoutManager(int orientation) {
        // Rows run vertically, the one orientation the app asks for.
    }

    int spanCount() {
        return 1;
    }

    int spanSize(int position) {
        return 1;
    }

    public int getChildCount() {
        return list.getChildCount();
    }

    // First child from index from towards to (exclusive) that is fully on screen, or if none is
    // and partial is set, the first one partly on screen.
    public View findOneVisibleChild(int from, int to, boolean completely, boolean partial) {
        int top = list.getPaddingTop();
        int bottom = list.getHeight() - list.getPaddingBottom();
        int step = to > from ? 1 : -1;
        View partly = null;
        for (int i = from; i != to; i += step) {
            View child = list.getChildAt(i);
            boolean inside = child.getTop() >= top && child.getBottom() <= bottom;
            boolean overlaps = child.getTop() < bottom && child.getBottom() > top;
            if (completely ? inside : overlaps) {
                return child;
            }
            if (partial && overlaps && partly == null) {
                partly = child;
            }
        }
        return partly;
    }

    public int findFirstVisibleItemPosition() {
        View child = findOneVisibleChild(0, getChildCount(), false, true);
        return child == null ? -1 : list.getChildAdapterPosition(child);
    }
}

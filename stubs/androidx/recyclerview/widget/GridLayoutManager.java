// Stand-in for AndroidX GridLayoutManager: rows of equal columns, as many as the span count, each item taking the columns its span size lookup gives it.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public int mSpanCount;
    public SpanSizeLookup mSpanSizeLookup;

    public GridLayoutManager(int spanCount) {
        super(1);
        mSpanCount = spanCount;
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;
        if (list != null) {
            list.requestLayout();
        }
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }

    @Override
    int spanSize(int position) {
        return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(position);
    }

    // How many columns the item at a position takes.
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}

// Stand-in for AndroidX GridLayoutManager: rows of F equal columns, each item taking the columns K gives it.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public int F;
    public d1.v_2 K;

    public GridLayoutManager(int spanCount) {
        super(1);
        F = spanCount;
    }

    public void setSpanCount(int spanCount) {
        F = spanCount;
        if (list != null) {
            list.requestLayout();
        }
    }

    @Override
    int spanCount() {
        return F;
    }

    @Override
    int spanSize(int position) {
        return K == null ? 1 : K.c(position);
    }
}

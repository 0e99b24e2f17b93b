// Stand-in for AndroidX RecyclerView.ItemDecoration: space a list leaves around each row.
package recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemDecoration {
    public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, LayoutState state);
}

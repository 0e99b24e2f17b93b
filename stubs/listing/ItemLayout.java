// Stand-in for AndroidX RecyclerView's layout params lookup: the adapter position a row view shows.
package listing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemLayout {
    public static int positionOf(View view) {
        return ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
    }
}

/*
 * Item decoration that reserves a fixed gap above each RecyclerView item.
 */
package app.player;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.Checks;
import recycler.BaseItemDecoration;
import recycler.LayoutState;

public final class VerticalSpacingDecoration extends BaseItemDecoration {
    public final int spacing;

    public VerticalSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    // Puts the spacing above every item.
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, LayoutState state) {
        Checks.checkParameter(outRect, "outRect");
        Checks.checkParameter(view, "view");
        Checks.checkParameter(parent, "parent");
        Checks.checkParameter(state, "state");
        // Only top is set; for example, spacing 16 gives a 16-pixel gap before every item, the
        // first one included.
        outRect.top = this.spacing;
    }
}

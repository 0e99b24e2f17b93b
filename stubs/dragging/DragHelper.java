// Stand-in for AndroidX ViewDragHelper: moves a captured view along its scroller while settling (state 2).
package dragging;

import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.activity.LibraryRunnable;

public final class DragHelper {
    private final ViewGroup parent;
    public final OverScroller scroller;
    public View capturedView;
    // 0 idle, 1 dragging, 2 settling.
    public int dragState;

    public DragHelper(ViewGroup parent) {
        this.parent = parent;
        this.scroller = new OverScroller(parent.getContext());
    }

    public void setDragState(int state) {
        dragState = state;
    }

    // Goes idle on the next frame once the scroller is done, so it reports settling one more time.
    public boolean continueSettling() {
        if (dragState == 2) {
            boolean keepGoing = scroller.computeScrollOffset();
            capturedView.offsetTopAndBottom(scroller.getCurrY() - capturedView.getTop());
            if (!keepGoing) {
                parent.post(new LibraryRunnable(this, 6));
            }
        }
        return dragState == 2;
    }
}

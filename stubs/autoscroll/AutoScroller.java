// Stand-in for an auto-scroll helper of a list: scrolls it each frame while a drag holds near an edge.
package autoscroll;

import android.view.View;
import android.widget.ListView;

public final class AutoScroller {
    public final View targetView;
    public final ListView targetList;
    public final ScrollAnimation scroller = new ScrollAnimation();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(ListView list) {
        this.targetView = list;
        this.targetList = list;
    }

    // Only while the list can still move the way the ramp points.
    public boolean shouldAnimate() {
        return scroller.deltaY != 0 && targetList.canScrollList(scroller.deltaY > 0 ? 1 : -1);
    }
}

// Stand-in for AndroidX ListViewCompat.scrollListBy.
package autoscroll;

import android.widget.ListView;

public final class ListScrolling {
    public static void scrollListBy(ListView list, int y) {
        // ListViewCompat scrolls by hand before API 19; this stub always calls the platform
        // method.
        list.scrollListBy(y);
    }
}

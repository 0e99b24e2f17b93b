// Stand-in for AndroidX ViewCompat's per-view registry.
package viewsupport;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompatRegistry {
    public static final WeakHashMap<View, Object> viewRefs = new WeakHashMap<>();
}

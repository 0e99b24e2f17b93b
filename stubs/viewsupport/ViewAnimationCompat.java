// Stand-in for AndroidX ViewCompat.postOnAnimation.
package viewsupport;

import android.view.View;

/**
 * Posts straight to View.postOnAnimation, with no fallback for older API levels.
 */
public final class ViewAnimationCompat {
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}

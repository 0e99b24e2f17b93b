// Stand-in for AndroidX ProcessLifecycleOwner: the app's lifecycle summed over its activities; pause and stop wait a moment for the next activity.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.LibraryRunnable;

public final class g0_2 {
    private static final g0_2 INSTANCE = new g0_2();
    // Started and resumed activities.
    public int u;
    public int v;
    public boolean w = true;
    public boolean x = true;
    public final LifecycleRegistry z = new LifecycleRegistry(this);
    private final LibraryRunnable delayedPause = new LibraryRunnable(this, 8);
    private final Handler handler = new Handler(Looper.getMainLooper());

    private g0_2() {
        z.i0(k_2.ON_CREATE);
    }

    public static g0_2 get() {
        return INSTANCE;
    }

    public void activityStarted() {
        u++;
        if (u == 1 && x) {
            z.i0(k_2.ON_START);
            x = false;
        }
    }

    public void activityResumed() {
        v++;
        if (v == 1) {
            if (w) {
                z.i0(k_2.ON_RESUME);
                w = false;
            } else {
                handler.removeCallbacks(delayedPause);
            }
        }
    }

    // A rotation recreates the activity within the delay, so the app is not seen to pause.
    public void activityPaused() {
        v--;
        if (v == 0) {
            handler.postDelayed(delayedPause, 700L);
        }
    }

    public void activityStopped() {
        u--;
        if (u == 0 && w) {
            z.i0(k_2.ON_STOP);
            x = true;
        }
    }
}

package common;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on a given looper. Kind 4 is the thumbnail dispatch, which only posts runnables.
 */
public final class MainThreadHandler extends Handler {

    public MainThreadHandler(Looper looper, int kind) {

        super(looper);
    }
}

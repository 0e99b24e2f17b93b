// Stand-in for the composer's logger: messages go to the Android log.
package composelog;

import android.util.Log;

public final class ComposerLogger {

    public ComposerLogger(int defaultsMask) {
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}

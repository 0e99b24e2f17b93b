// Stand-in for one level of the measurement log, written to the Android log.
package measurement;

import android.util.Log;

public final class LogChannel {
    public final String tag;
    public final int priority;

    public LogChannel(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public void write(String message) {
        Log.println(priority, tag, message);
    }
}

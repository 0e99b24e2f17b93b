// Stand-in for the measurement step queued when the app goes to the background.
package measurement;

import helpers.TrackerReference;

public final class BackgroundTransition {
    public final TrackerReference tracker;
    public final long timestamp;
    public final long elapsedRealtime;

    public BackgroundTransition(TrackerReference tracker, long timestamp, long elapsedRealtime) {
        this.tracker = tracker;
        this.timestamp = timestamp;
        this.elapsedRealtime = elapsedRealtime;
    }
}

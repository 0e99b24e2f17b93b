// Stand-in for the measurement event logger: it keeps the names of the events logged.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;

public final class EventLogger {
    public final ArrayList<String> events = new ArrayList<>();

    public void logEvent(long timestamp, Bundle params, String origin, String name) {
        events.add(name);
    }
}

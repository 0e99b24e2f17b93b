// Stand-in for the measurement preferences that the background step updates.
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MeasurementPreferences {
    public final AtomicBoolean inBackground = new AtomicBoolean();
}

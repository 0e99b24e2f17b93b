// Stand-in for the measurement log with its channels.
package measurement;

import android.util.Log;

public final class MeasurementLog {
    public final LogChannel debugChannel = new LogChannel("Measurement", Log.DEBUG);
}

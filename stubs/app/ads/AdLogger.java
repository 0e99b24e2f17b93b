// Stand-in for the ad SDK's logger: writes to the Android log.
package app.ads;

import android.util.Log;

public class AdLogger {
    public static void log(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void logException(Throwable error) {
        Log.w("Ads", error);
    }
}

// Stand-in for the ad SDK's flags: names of values the client settings hold.
package app.ads;

import android.content.Context;

public class AdFlags {
    public static final String backgroundLoad = "backgroundLoad";

    public static void initialize(Context context) {
        // No remote flags to fetch: every flag keeps the value the settings hold.
    }
}

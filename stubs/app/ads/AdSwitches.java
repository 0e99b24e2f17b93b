// Stand-in for the ad SDK's built-in switches; background loading is off.
package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdSwitches {
    public static final AtomicBoolean backgroundLoading = new AtomicBoolean(false);
}

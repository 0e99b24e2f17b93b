// Stand-in for the ad SDK's load callback: told the loaded ad, or that the load failed.
package app.ads;

import adload.LoadError;

public abstract class AdLoadCallback {
    public void onAdFailedToLoad(LoadError error) {
    }

    public void onAdLoaded(Object ad) {
    }
}

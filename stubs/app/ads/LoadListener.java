// Stand-in for the ad SDK's load listener: hands the loaded ad, or the failure, to the load callback.
package app.ads;

import adevents.AdLoadListener;
import adload.LoadError;

public class LoadListener implements AdLoadListener {
    private final AdLoadCallback callback;
    private final RewardedInterstitial ad;

    public LoadListener(AdLoadCallback callback, RewardedInterstitial ad) {
        this.callback = callback;
        this.ad = ad;
    }

    public void onAdLoaded() {
        callback.onAdLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad() {
        callback.onAdFailedToLoad(new LoadError());
    }
}

/*
 * Receives the result of an ad load for AppOpenAdManager: on success it stores the loaded ad and
 * the load time in milliseconds on the owner. Failures do nothing, so earlier values stay.
 */
package app.player;

import java.util.Date;

import adload.LoadError;
import app.ads.AdLoadCallback;
import app.ads.RewardedInterstitial;

public final class AppOpenAdLoadCallback extends AdLoadCallback {
    public final AppOpenAdManager owner;

    public AppOpenAdLoadCallback(AppOpenAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadError error) {
    }

    @Override
    public final void onAdLoaded(Object obj) {
        owner.appOpenAd = (RewardedInterstitial) obj;
        owner.lastLoadTime = new Date().getTime();
    }
}

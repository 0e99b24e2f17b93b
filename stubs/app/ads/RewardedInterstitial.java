// Stand-in for the ad SDK's rewarded interstitial ad: its context, service and callbacks.
package app.ads;

import android.content.Context;

public class RewardedInterstitial {
    public final Context context;
    public final AdService service = new AdService();
    public final CallbackHolder callbacks = new CallbackHolder();

    public RewardedInterstitial(Context context, String adUnitId) {
        this.context = context;
    }
}

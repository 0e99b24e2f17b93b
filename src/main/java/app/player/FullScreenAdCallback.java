package app.player;

import app.ads.FullScreenCallback;
import kotlin.jvm.functions.Function0;

/** Once the ad is dismissed it is used up, and the action goes on. */
public final class FullScreenAdCallback extends FullScreenCallback {
    public final AppOpenAdManager owner;
    public final Function0 action;

    public FullScreenAdCallback(AppOpenAdManager owner, Function0 action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The next support dialog waits for a new ad.
        owner.appOpenAd = null;
        if (action != null) {
            action.invoke();
        }
    }
}

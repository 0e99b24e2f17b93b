package com.google.ads.mediation;

import app.ads.FullScreenCallback;
import functions.DeleteRequest;
import app.player.AppOpenAdManager;

/** Once the ad is dismissed it is used up, and the action goes on. */
public final class d_2 extends FullScreenCallback {
    public final AppOpenAdManager owner;
    public final DeleteRequest action;

    public d_2(AppOpenAdManager owner, DeleteRequest action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The next support dialog waits for a new ad.
        owner.appOpenAd = null;
        if (action != null) {
            action.proceed();
        }
    }
}

package app.player;

import java.util.Date;

import adload.LoadError;
import app.ads.RewardedInterstitial;

public final class ThumbnailTarget extends com.bumptech.glide.e_2 {
    public final AppOpenAdManager owner;

    public ThumbnailTarget(AppOpenAdManager owner) {
        this.owner = owner;
    }

    /**
     * Load errors are ignored; the owner keeps its previous ad and load time.
     */
    @Override
    public final void v(LoadError error) {
    }

    @Override
    public final void w(Object obj) {
        owner.appOpenAd = (RewardedInterstitial) obj;
        // Load time in epoch milliseconds.
        owner.lastLoadTime = new Date().getTime();
    }
}

package app.player;

import android.os.Handler;

import com.pritelio.commonplayercode.PlayerActivity;

/**
 * Schedules hideRunnable on the activity handler after a 15000 ms (15 second) delay whenever a load
 * fails.
 */
public final class NativeAdRetryListener extends app.ads.AdListener {
    @Override
    public final void onAdFailedToLoad(adload.LoadError source) {
        PlayerActivity playerActivity = activity;
        Handler handler = playerActivity.handler;
        Runnable hideRunnable = playerActivity.pendingRunnable;

        handler.postDelayed(hideRunnable, 15000L);
    }

    public final PlayerActivity activity;

    public NativeAdRetryListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
}

package app.player;

import android.os.Handler;

import com.pritelio.commonplayercode.PlayerActivity;

/**
 * Schedules hideRunnable on the activity handler after a 15000 ms (15 second) delay whenever c is
 * called.
 */
public final class ControllerAutoHideListener extends r5.b_2 {
    @Override
    public final void c(adload.LoadError source) {
        PlayerActivity playerActivity = activity;
        Handler handler = playerActivity.handler;
        Runnable hideRunnable = playerActivity.pendingRunnable;

        handler.postDelayed(hideRunnable, 15000L);
    }

    public final PlayerActivity activity;

    public ControllerAutoHideListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
}

package app.player;

import android.view.ViewTreeObserver;

import com.pritelio.commonplayercode.PlayerActivity;

/**
 * Global-layout listener; kind picks the body. Kind 4 is PlayerActivity's: once the video's
 * orientation is known, the first layout sizes the player view for it.
 */
public final class PlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public PlayerLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 4:
                PlayerActivity activity = (PlayerActivity) target;
                if (activity.videoOrientation == 0) {
                    return;
                }
                // Sized once; later turns of the screen come through onConfigurationChanged.
                activity.playerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                activity.updateLayoutForOrientation(activity.getResources().getConfiguration().orientation);
                break;
        }
    }
}

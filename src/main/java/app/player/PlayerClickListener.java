/*
 * Handles clicks on the player screen by mode. Mode 1 drives the full-screen button, and every
 * other mode closes the activity. For mode 1 it reads videoOrientation, which PlayerEventListener
 * sets once the player is ready, to choose between rotating the whole screen and resizing the
 * player view in place. Mode and activity are fixed at construction.
 */
package app.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.pritelio.commonplayercode.PlayerActivity;
import com.pritelio.slowmotionplayer.R;

public final class PlayerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                util.Checks.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                util.Checks.checkNotNullParameter(activity, "this$0");
                int orientation = activity.videoOrientation;
                // PlayerEventListener assigns 1 to a video wider than tall and 2 otherwise, so
                // values 0 and 1 rotate the screen and 2 resizes the view. Example: a 1080x1920
                // video gets 2, so this toggles the view size. The sensor orientations requested
                // below let the device use either side of the chosen orientation.
                if (orientation != 0 && orientation != 1) {
                    // Toggle the player view between full size and its fixed dimensions
                    View playerView = activity.playerView;
                    if (playerView == null) {
                        util.Checks.throwUninitialized("playerView");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                    AppCompatImageView fullScreenButton;
                    int iconRes;
                    // A view that is not yet full size grows to
                    // fill its parent. The button then shows the exit icon.
                    if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        fullScreenButton = activity.btnFullScreen;
                        if (fullScreenButton == null) {
                            util.Checks.throwUninitialized("btnFullScreen");
                            throw null;
                        }
                        iconRes = R.drawable.ic_baseline_fullscreen_exit_24;
                    } else {
                        // The fixed size is used when the view is already MATCH_PARENT.
                        // getDimension returns pixels as a float, and the cast drops the fraction.
                        layoutParams.width = (int) activity.getResources().getDimension(R.dimen._318sdp);
                        layoutParams.height = (int) activity.getResources().getDimension(R.dimen._212sdp);
                        fullScreenButton = activity.btnFullScreen;
                        if (fullScreenButton == null) {
                            util.Checks.throwUninitialized("btnFullScreen");
                            throw null;
                        }
                        iconRes = R.drawable.ic_baseline_fullscreen_24;
                    }
                    // The icon is set after the branch so it shows the action of the next click:
                    // the exit icon after growing, the enter icon after shrinking.
                    fullScreenButton.setImageResource(iconRes);
                    View playerView2 = activity.playerView;
                    if (playerView2 == null) {
                        util.Checks.throwUninitialized("playerView");
                        throw null;
                    }
                    // The layout params were changed in place. Setting them back makes the view
                    // request a new layout, so the new size takes effect.
                    playerView2.setLayoutParams(layoutParams);
                } else {
                    // Switch the screen between landscape and portrait
                    activity.setRequestedOrientation(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                            ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
                return;
            }
            default: {
                // Mode 0 and any unknown mode both close the activity.
                util.Checks.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }

    public PlayerClickListener(PlayerActivity playerActivity, int mode) {
        this.mode = mode;
        this.activity = playerActivity;
    }

    public final PlayerActivity activity;
    public final int mode;
}

/*
 * Toggles playback on a confirmed single tap in the range selector. While playing, it shows the
 * play icon, removes pending message-2 posts and pauses. While paused, it hides the icon, seeks to
 * the start position if a seek is pending, posts message 2 and marks the player as playing. Either
 * way it returns true, reporting the tap as handled.
 */
package video.thumbnails;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pritelio.commonplayercode.rangeselector.VideoRangeSelector;

import playback.ExtendedPlayerController;
import playback.PlayerController;

import util.Checks;

public final class TapListener extends GestureDetector.SimpleOnGestureListener {

    public final VideoRangeSelector selector;

    public TapListener(VideoRangeSelector selector) {

        super();

        this.selector = selector;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {

        Checks.checkNotNullParameter(event, "e");

        VideoRangeSelector selector = this.selector;

        PlayerController player = selector.player;

        Checks.checkNotNull(player);

        boolean isPlaying = player.isPlaying();

        Handler handler = selector.uiHandler;

        if (isPlaying) {

            ImageView playIcon = selector.playIcon;

            Checks.checkNotNull(playIcon);

            playIcon.setVisibility(View.VISIBLE);

            // Message 2 is removed whenever playback pauses, here and in the other listeners, and
            // sent only on resume below.
            handler.removeMessages(2);

            PlayerController p = selector.player;

            Checks.checkNotNull(p);

            p.pause();

        } else {

            ImageView playIcon = selector.playIcon;

            Checks.checkNotNull(playIcon);

            playIcon.setVisibility(View.GONE);

            // The flag is cleared before seeking, so each pending request causes one seek to
            // startPosition.
            if (selector.seekPending) {

                selector.seekPending = false;

                PlayerController p = selector.player;

                Checks.checkNotNull(p);

                p.seekTo(5, selector.startPosition);
            }

            handler.sendEmptyMessage(2);

            // The same player field is read here as an ExtendedPlayerController, which offers
            // setPlaying.
            ExtendedPlayerController extendedPlayer = selector.player;

            Checks.checkNotNull(extendedPlayer);

            extendedPlayer.setPlaying(true);
        }

        return true;
    }
}

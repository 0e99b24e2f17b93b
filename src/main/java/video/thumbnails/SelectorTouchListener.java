/*
 * Reacts to thumb touches on the range selector. A press removes pending message-2 posts, pauses
 * the player and shows the play icon. A move goes to the selector's static thumb-move handler with
 * the thumb index and value. Release and cancel do nothing.
 */
package video.thumbnails;

import android.view.View;
import android.widget.ImageView;

import com.pritelio.commonplayercode.rangeselector.VideoRangeSelector;

import playback.PlayerController;

import util.Checks;

public final class SelectorTouchListener implements TouchListener {

    public final VideoRangeSelector selector;

    public SelectorTouchListener(VideoRangeSelector selector) {

        this.selector = selector;
    }

    @Override
    public final void onPress(int index, float value) {

        VideoRangeSelector selector = this.selector;

        selector.uiHandler.removeMessages(2);

        PlayerController player = selector.player;

        // The player and play icon are each passed through Checks.checkNotNull before use.
        Checks.checkNotNull(player);

        player.pause();

        ImageView playIcon = selector.playIcon;

        Checks.checkNotNull(playIcon);

        playIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onRelease(int index, float value) {

    }

    @Override
    public final void onCancel(int index, float value) {

    }

    @Override
    public final void onMove(int index, float value) {

        VideoRangeSelector.handleThumbMove(selector, index, value);
    }
}

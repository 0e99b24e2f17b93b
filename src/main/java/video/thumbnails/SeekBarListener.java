/*
 * Connects a seek bar to the range selector. Progress changes and the end of a drag go to the
 * selector's static handlers.
 */
package video.thumbnails;

import android.widget.SeekBar;

import com.pritelio.commonplayercode.rangeselector.VideoRangeSelector;

import util.Checks;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoRangeSelector selector;

    public SeekBarListener(VideoRangeSelector selector) {

        this.selector = selector;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        Checks.checkNotNullParameter(seekBar, "seekBar");

        VideoRangeSelector.handleProgressChanged(selector, progress, fromUser);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

        Checks.checkNotNullParameter(seekBar, "seekBar");

        VideoRangeSelector selector = this.selector;

        // Removes pending message-2 posts from the selector's UI handler, so a queued message of
        // that kind cannot act once the drag has begun. Then calls updatePlayState(false).
        selector.uiHandler.removeMessages(2);

        selector.updatePlayState(false);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

        Checks.checkNotNullParameter(seekBar, "seekBar");

        VideoRangeSelector.handleStopTrackingTouch(selector, seekBar);
    }
}

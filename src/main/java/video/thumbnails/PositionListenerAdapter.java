/*
 * Routes position callbacks to the range selector's static position handler. It passes the
 * position and drops the float value. The selector is fixed at construction.
 */
package video.thumbnails;

import com.pritelio.commonplayercode.rangeselector.VideoRangeSelector;

public final class PositionListenerAdapter implements PositionListener {

    public final VideoRangeSelector selector;

    public PositionListenerAdapter(VideoRangeSelector selector) {

        this.selector = selector;
    }

    @Override
    public final void onPosition(long position, float value) {

        VideoRangeSelector.handlePositionChanged(selector, position);
    }
}

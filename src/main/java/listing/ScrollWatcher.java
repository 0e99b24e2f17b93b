package listing;

import androidx.recyclerview.widget.RecyclerView;

import com.pritelio.commonplayercode.VideoPlayerRecyclerView;

/**
 * Scroll listener of the app's lists; kind 1 watches the main video list.
 */
public final class ScrollWatcher {
    public final VideoPlayerRecyclerView target;
    public final int kind;

    public ScrollWatcher(VideoPlayerRecyclerView target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // 0 is the idle state: once the list comes to rest, the rows now on screen take turns playing.
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 0) {
            target.updateVisibleRange();
        }
    }
}

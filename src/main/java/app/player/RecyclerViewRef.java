/*
 * Holds one VideoPlayerRecyclerView in a final field and has no behavior of its own.
 */
package app.player;

import com.pritelio.commonplayercode.VideoPlayerRecyclerView;

public final class RecyclerViewRef {
    public final VideoPlayerRecyclerView recyclerView;

    public RecyclerViewRef(VideoPlayerRecyclerView videoPlayerRecyclerView) {
        this.recyclerView = videoPlayerRecyclerView;
    }
}

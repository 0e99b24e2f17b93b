/*
 * Runnable that performs one of two actions on a VideoPlayerRecyclerView, chosen by kind when it
 * is created: kind 0 calls handlePlayerState on the owner, and every other value runs
 * VideoPlayerRecyclerView.runAdapterUpdate with it.
 */
package app.player;

import com.pritelio.commonplayercode.VideoPlayerRecyclerView;

import util.Checks;

// Runnable implementation
public final class VideoPlayerTask implements Runnable {
    public final int kind;
    public final VideoPlayerRecyclerView owner;

    public VideoPlayerTask(VideoPlayerRecyclerView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                int defaultIndex = VideoPlayerRecyclerView.defaultIndex;
                Checks.checkParameter(owner, "this$0");
                owner.handlePlayerState();
                break;
            default:
                VideoPlayerRecyclerView.runAdapterUpdate(owner);
                break;
        }
    }
}

// Stand-in for ExoPlayer's player implementation under its short name: each short call is the player's own.
package t3;

import app.media.Timeline;
import playback.PlaybackSpeed;

public abstract class j0_2 extends f_2 {
    // The video format of the current item, or null until it is read.
    public r0_2 O;

    public final void r0() {
        checkThread();
    }

    public final void e0(PlaybackSpeed speed) {
        setPlaybackSpeed(speed);
    }

    public final Timeline H() {
        return timeline();
    }

    public final void V() {
        prepare();
    }

    public final void d0(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    public final long F() {
        return currentPosition();
    }

    public final void l0() {
        release();
    }

    public abstract void checkThread();

    public abstract void setPlayWhenReady(boolean playWhenReady);

    public abstract long currentPosition();

    public abstract void release();
}

// Stand-in for ExoPlayer's BasePlayer under its short name: each short call is the player's own.
package t3;

import app.media.MediaItem;
import app.media.PlayerBase;

public abstract class f_2 implements PlayerBase {
    public final void j() {
        pause();
    }

    public final void n(int command, long positionMs) {
        seekTo(command, positionMs);
    }

    public final boolean i() {
        return isPlaying();
    }

    public final void a() {
        clearItems();
    }

    public final void t(MediaItem item) {
        setMediaItem(item);
    }

    public abstract void setMediaItem(MediaItem item);
}

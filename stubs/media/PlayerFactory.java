// Stand-in for the player builder: one player for the whole app, with one listener at a time.
package media;

import com.bumptech.glide.c_2;

import app.media.PlayerImpl;
import playback.PlayerListener;

public class PlayerFactory {
    public static PlayerImpl create() {
        if (c_2.l == null) {
            c_2.l = new PlayerImpl();
        }
        return (PlayerImpl) c_2.l;
    }

    // The new listener replaces the current one, so only the screen that registered last hears the player.
    public static void registerListener(PlayerListener listener) {
        PlayerImpl player = create();
        player.removeListener(c_2.m);
        c_2.m = listener;
        player.addListener(listener);
    }

    public static void setVolume(float volume) {
        create().setVolume(volume);
    }
}

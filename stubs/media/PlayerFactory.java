// Stand-in for the player builder: one player for the whole app, with one listener at a time.
package media;

import app.media.PlayerImpl;
import playback.PlayerHandle;
import playback.PlayerListener;

public class PlayerFactory {
    // The player that create made, and the listener registered on it last.
    public static PlayerHandle player;
    public static PlayerListener listener;

    public static PlayerImpl create() {
        if (player == null) {
            player = new PlayerImpl();
        }
        return (PlayerImpl) player;
    }

    // The new listener replaces the current one, so only the screen that registered last hears the player.
    public static void registerListener(PlayerListener listener) {
        PlayerImpl current = create();
        current.removeListener(PlayerFactory.listener);
        PlayerFactory.listener = listener;
        current.addListener(listener);
    }

    public static void setVolume(float volume) {
        create().setVolume(volume);
    }
}

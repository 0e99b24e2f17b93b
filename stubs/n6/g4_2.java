// Stand-in for the player builder under its short name.
package n6;

import media.PlayerFactory;
import playback.PlayerListener;

public final class g4_2 extends PlayerFactory {
    public static t3.w_2 k() {
        return create();
    }

    public static void l(PlayerListener listener) {
        registerListener(listener);
    }

    public static void m(float volume) {
        setVolume(volume);
    }
}

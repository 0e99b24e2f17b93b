// Stand-in for ExoPlayer's MediaSessionConnector: joins a player to a media session.
package y3;

import z1.w_2;

public final class c_2 {
    private final w_2 mediaSession;
    private t3.w_2 player;

    public c_2(w_2 mediaSession) {
        this.mediaSession = mediaSession;
    }

    public void d(t3.w_2 player) {
        this.player = player;
    }
}

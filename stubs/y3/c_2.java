// Stand-in for ExoPlayer's MediaSessionConnector: no media controls are published here.
package y3;

import z1.w_2;

public final class c_2 {
    public c_2(w_2 mediaSession) {
    }

    public void d(t3.w_2 player) {
    }
}

// Stand-in for ExoPlayer's PlaybackParameters under its short name.
package t3;

import playback.PlaybackSpeed;

public final class z1_2 extends PlaybackSpeed {
    public z1_2(float speed) {
        super(speed);
    }
}

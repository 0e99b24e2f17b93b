// Stand-in for ExoPlayer's PlaybackParameters: the playback speed.
package playback;

public class PlaybackSpeed {
    public final float speed;

    public PlaybackSpeed(float speed) {
        this.speed = speed;
    }
}

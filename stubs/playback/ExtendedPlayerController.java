// Stand-in for ExoPlayer's Player controls beyond the basic ones: speed, state, timeline, play.
package playback;

import app.media.Timeline;

public interface ExtendedPlayerController extends PlayerController {
    void setPlaybackSpeed(PlaybackSpeed speed);

    int playbackState();

    Timeline timeline();

    void setPlaying(boolean playing);
}

// Stand-in for ExoPlayer's Player controls: seek, stop, prepare, pause.
package playback;

public interface PlayerController extends PlayerHandle {
    void seekTo(int command, long positionMs);

    void stop();

    void prepare();

    void pause();

    boolean isPlaying();
}

// Stand-in for ExoPlayer's Player interface: the type a player is handed around as.
package playback;

public interface PlayerHandle {
}

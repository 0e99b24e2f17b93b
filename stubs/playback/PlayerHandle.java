// Stand-in for ExoPlayer's Player interface under its descriptive name.
package playback;

public interface PlayerHandle extends t3.w_2 {
}

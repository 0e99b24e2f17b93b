// Stand-in for ExoPlayer's Player interface: the type a player is handed around as.
package t3;

public interface w_2 {
}

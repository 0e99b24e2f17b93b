// Stand-in for a value that ExoPlayer's player listener receives; the player here never sends one.
package m4;

public final class b_2 {
}

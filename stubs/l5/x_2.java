// Stand-in for a value that ExoPlayer's player listener receives; the player here never sends one.
package l5;

public final class x_2 {
}

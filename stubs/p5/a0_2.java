// Stand-in for a value that ExoPlayer's player listener receives; the player here never sends one.
package p5;

public final class a0_2 {
}

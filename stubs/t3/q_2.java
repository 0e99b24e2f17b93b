// Stand-in for a value that ExoPlayer's player listener receives; the player here never sends one.
package t3;

public final class q_2 {
}

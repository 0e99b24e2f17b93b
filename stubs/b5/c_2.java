// Stand-in for a value that ExoPlayer's player listener receives; the player here never sends one.
package b5;

public final class c_2 {
}

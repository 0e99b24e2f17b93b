// Stand-in for ExoPlayer's PlaybackException: why the player could not play its item.
package t3;

public final class r extends Exception {
    public r(Throwable cause) {
        super(cause);
    }
}

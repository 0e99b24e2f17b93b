// Stand-in for ExoPlayer's PlaybackException: why the player could not play its item.
package app.media;

public final class PlaybackException extends Exception {
    public PlaybackException(Throwable cause) {
        super(cause);
    }
}

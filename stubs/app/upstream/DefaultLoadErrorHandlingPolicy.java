// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy: a media source holds it; nothing here loads over a network to retry.
package app.upstream;

public final class DefaultLoadErrorHandlingPolicy {
}

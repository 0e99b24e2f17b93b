// Stand-in for ExoPlayer's Format: a video's size and rotation, with its duration.
package app.media;

public final class Format {
    public final int width;
    public final int height;
    public final int rotation;
    public final long durationMs;

    public Format(int width, int height, int rotation, long durationMs) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.durationMs = durationMs;
    }
}

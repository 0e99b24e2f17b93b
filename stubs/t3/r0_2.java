// Stand-in for ExoPlayer's Format: a video's size and rotation, with its duration.
package t3;

public final class r0_2 {
    public final int K;
    public final int L;
    public final int N;
    public final long durationMs;

    public r0_2(int width, int height, int rotation, long durationMs) {
        K = width;
        L = height;
        N = rotation;
        this.durationMs = durationMs;
    }
}

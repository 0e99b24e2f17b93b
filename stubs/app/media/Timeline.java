// Stand-in for ExoPlayer's Timeline: how many items the player holds.
package app.media;

public final class Timeline {
    private final int count;

    Timeline(int count) {
        this.count = count;
    }

    public int itemCount() {
        return count;
    }

    public int windowCount() {
        return count;
    }
}

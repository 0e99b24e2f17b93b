package app.player;

import com.pritelio.commonplayercode.MainActivity;

/**
 * One Runnable class for several owners; kind picks the body. Kind 20 runs on MainActivity's UI
 * thread before the player opens on a video an operation has just written.
 */
public final class ReloadRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ReloadRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 20:
                // The new video is in the media store now, so the list is read again.
                ((MainActivity) target).adapter.loadVideos();
                break;
            case 21:
                // The native ad failed to load; NativeAdRetryListener posts this to try again.
                ((com.pritelio.commonplayercode.PlayerActivity) target).loadNativeAd();
                break;
        }
    }
}

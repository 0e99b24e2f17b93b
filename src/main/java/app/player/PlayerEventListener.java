/*
 * Reacts to player events for one of three screens, chosen by mode at construction. On the full
 * player screen it records whether the ready video is wider than tall and keeps the display awake
 * only while playing. In the scrolling list it attaches the player view over the item once ready
 * and rewinds when playback ends. In the range selector it runs first-time setup once ready and
 * returns to the range start at the end. Each callback casts the target per mode, so a target of
 * the wrong type fails only when an event arrives.
 */
package app.player;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.pritelio.commonplayercode.PlayerActivity;
import com.pritelio.commonplayercode.VideoPlayerRecyclerView;
import com.pritelio.commonplayercode.rangeselector.VideoRangeSelector;

import java.util.List;

import app.media.Format;
import app.media.PlaybackException;
import app.media.PlayerBase;
import app.media.PlayerImpl;
import playback.PlaybackSpeed;
import playback.PlayerHandle;

import t3.w2_2;

/**
 * The mode picks the target type: 0 for PlayerActivity, 1 for VideoPlayerRecyclerView, anything
 * else for VideoRangeSelector. Only the state, error and playing changes act; every other callback
 * is empty.
 */
public final class PlayerEventListener implements playback.PlayerListener {

    /**
     * State 3 is the value the list mode logs as ready to play, and 4 is the one it logs as ended.
     * Every mode ignores all other states.
     */
    @Override
    public final void onPlaybackStateChanged(int state) {
        int mode = this.mode;
        KeyEvent.Callback target = this.target;
        switch (mode) {
            case 0:
                PlayerActivity activity = (PlayerActivity) target;
                if (state == 3) {
                    try {
                        PlayerHandle player = activity.player;
                        util.Checks.checkNotNull(player);
                        PlayerImpl exoPlayer = (PlayerImpl) player;
                        exoPlayer.checkThread();
                        // With no video format yet there is no size to read, so videoOrientation
                        // keeps its previous value.
                        if (exoPlayer.format == null) {
                            return;
                        }
                        exoPlayer.checkThread();
                        Format format = exoPlayer.format;
                        util.Checks.checkNotNull(format);
                        int rotation = format.rotation;
                        // Swap the dimensions when the video is rotated by 90 or 270 degrees
                        int width = rotation != 0 && rotation != 180 ? format.height : format.width;
                        int height = rotation != 0 && rotation != 180 ? format.width : format.height;
                        // 1 marks a video wider than tall, and 2 marks a taller or square one;
                        // PlayerClickListener reads it to choose between screen rotation and view
                        // resizing. Example: 1920x1080 with rotation 90 becomes 1080x1920 and
                        // gives 2.
                        activity.videoOrientation = width <= height ? 2 : 1;
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                return;
            case 1:
                VideoPlayerRecyclerView videoPlayerRecyclerView = (VideoPlayerRecyclerView) target;
                if (state == 3) {
                    Log.e("VideoPlayerRecyclerView", "onPlayerStateChanged: Ready to play.");
                    // playerAttached stops the same view from being added to the overlay twice,
                    // which the platform rejects because a view can have only one parent.
                    if (videoPlayerRecyclerView.playerAttached) {
                        return;
                    }
                    ViewGroup viewGroup = videoPlayerRecyclerView.frameOverlay;
                    // Without an overlay nothing is attached and playerAttached stays false, so a
                    // later ready state tries again.
                    if (viewGroup != null) {
                        viewGroup.addView(videoPlayerRecyclerView.playerView);
                        videoPlayerRecyclerView.playerAttached = true;
                        View view = videoPlayerRecyclerView.playerView;
                        util.Checks.checkNotNull(view);
                        view.requestFocus();
                        StyledPlayerView styledPlayerView = videoPlayerRecyclerView.playerView;
                        util.Checks.checkNotNull(styledPlayerView);
                        styledPlayerView.setVisibility(View.VISIBLE);
                        View view2 = videoPlayerRecyclerView.playerView;
                        util.Checks.checkNotNull(view2);
                        view2.setAlpha(1.0f);
                        // The view is made visible and opaque and the thumbnail is hidden only
                        // after attaching, so the item shows its thumbnail until the player is
                        // ready.
                        ImageView imageView = videoPlayerRecyclerView.thumbnail;
                        util.Checks.checkNotNull(imageView);
                        imageView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                if (state != 4) {
                    return;
                }
                Log.d("VideoPlayerRecyclerView", "onPlayerStateChanged: Video ended.");
                PlayerBase videoPlayer = (PlayerBase) videoPlayerRecyclerView.getPlayer();
                // When the video ends, the list player seeks back to position 0.
                videoPlayer.seekTo(5, 0L);
                return;
            default:
                VideoRangeSelector videoRangeSelector = (VideoRangeSelector) target;
                if (state != 3) {
                    if (state != 4) {
                        return;
                    }
                    PlayerBase rangePlayer = videoRangeSelector.player;
                    util.Checks.checkNotNull(rangePlayer);
                    // When playback ends, the range player returns to startPosition.
                    rangePlayer.seekTo(5, videoRangeSelector.startPosition);
                    return;
                }
                // onPlayerReady runs only while duration is still 0; a ready state with a nonzero
                // duration does nothing.
                if (videoRangeSelector.duration == 0L) {
                    VideoRangeSelector.onPlayerReady(videoRangeSelector);
                    return;
                }
                return;
        }
    }

    @Override
    public final void A(boolean z) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void D(List list) {
    }

    @Override
    public final void G(l5.x_2 value) {
    }

    @Override
    public final void H(int i, boolean z) {
    }

    @Override
    public final void J(int i, boolean z) {
    }

    @Override
    public final void L(float f) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        int mode = this.mode;
        KeyEvent.Callback target = this.target;
        switch (mode) {
            case 0:
                // An error clears keep-screen-on, so a failed player does not hold the display
                // awake. The list mode ignores errors.
                util.Checks.checkNotNullParameter(error, "error");
                ((PlayerActivity) target).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                return;
            case 1:
                return;
            default:
                // The range selector only checks that the error is not null and takes no action.
                util.Checks.checkNotNullParameter(error, "error");
                return;
        }
    }

    @Override
    public final void P() {
    }

    @Override
    public final void Q(int i, boolean z) {
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        int mode = this.mode;
        KeyEvent.Callback target = this.target;
        switch (mode) {
            // When playing stops for any reason the flag is cleared, so the screen can time out
            // again.
            case 0:
                // Keep the screen on while playing
                if (z) {
                    ((PlayerActivity) target).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                } else {
                    ((PlayerActivity) target).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                }
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void b(int i) {
    }

    @Override
    public final void onPlaybackSpeedChanged(PlaybackSpeed speed) {
    }

    @Override
    public final void e(t3.f2_2 source, t3.c2_2 events) {
    }

    @Override
    public final void f(int i) {
    }

    @Override
    public final void h(t3.h1_2 value) {
    }

    @Override
    public final void j(int i) {
    }

    @Override
    public final void k(t3.f1_2 value, int i) {
    }

    @Override
    public final void l() {
    }

    @Override
    public final void m(t3.q_2 value) {
    }

    @Override
    public final void n(w2_2 value) {
    }

    @Override
    public final void o(boolean z) {
    }

    @Override
    public final void q(p5.a0_2 value) {
    }

    @Override
    public final void r(int i, int i2) {
    }

    @Override
    public final void t(int i, t3.e2_2 oldValue, t3.e2_2 newValue) {
    }

    @Override
    public final void u(t3.b2_2 value) {
    }

    @Override
    public final void v(b5.c_2 value) {
    }

    @Override
    public final void w(m4.b_2 value) {
    }

    @Override
    public final void x(boolean z) {
    }

    @Override
    public final void y() {
    }

    @Override
    public final void z() {
    }

    public final KeyEvent.Callback target;
    public final int mode;

    /**
     * KeyEvent.Callback is implemented by both Activity and View, so the field can hold an
     * activity or a view. The exact type is recovered by casting on mode.
     */
    public PlayerEventListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}

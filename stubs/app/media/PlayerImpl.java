// Stand-in for ExoPlayer's player: keeps its items, state, position, speed and volume, reads each item's header and tells its listeners. Nothing is decoded.
package app.media;

import android.app.AppGlobals;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.extractor.DefaultExtractorsFactory;
import app.source.ProgressiveMediaSource;
import app.upstream.DataSourceFactory;
import app.drm.DrmSessionManager;
import playback.PlaybackSpeed;
import playback.PlayerListener;

public final class PlayerImpl implements PlayerBase {
    // The video format of the current item, or null until it is read.
    public Format format;
    public float volume = 1f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PlayerListener> listeners = new ArrayList<>();
    private List<ProgressiveMediaSource> sources = new ArrayList<>();
    // 1 idle, 2 buffering, 3 ready, 4 ended.
    private int state = 1;
    private boolean playWhenReady;
    private long positionMs;
    // Uptime at which positionMs was taken; the position moves on from it while playing.
    private long positionTime;
    private PlaybackSpeed parameters = new PlaybackSpeed(1f);
    private final Runnable end = () -> update(4, playWhenReady);

    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    public void setSources(List<ProgressiveMediaSource> sources) {
        this.sources = new ArrayList<>(sources);
        positionMs = 0;
        positionTime = SystemClock.uptimeMillis();
        format = null;
    }

    // An item set on its own is read through the application's content resolver.
    @Override
    public void setMediaItem(MediaItem item) {
        setSources(Collections.singletonList(new ProgressiveMediaSource(item, new DataSourceFactory(AppGlobals.getInitialApplication()),
                new DefaultExtractorsFactory()::read, DrmSessionManager.NONE, null, 1048576)));
    }

    @Override
    public void clearItems() {
        setSources(Collections.emptyList());
    }

    @Override
    public Timeline timeline() {
        return new Timeline(sources.size());
    }

    @Override
    public void prepare() {
        checkThread();
        handler.removeCallbacksAndMessages(null);
        try {
            // Callers hold one item at a time: the first is the one played.
            format = sources.get(0).read();
        } catch (IOException e) {
            PlaybackException error = new PlaybackException(e);
            update(1, playWhenReady);
            handler.post(() -> {
                for (PlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onPlayerError(error);
                }
            });
            return;
        }
        update(2, playWhenReady);
        handler.post(() -> update(3, playWhenReady));
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        checkThread();
        update(state, playWhenReady);
    }

    @Override
    public void setPlaying(boolean playing) {
        setPlayWhenReady(playing);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        return state == 3 && playWhenReady;
    }

    @Override
    public int playbackState() {
        return state;
    }

    @Override
    public void seekTo(int command, long positionMs) {
        checkThread();
        this.positionMs = positionMs;
        positionTime = SystemClock.uptimeMillis();
        // A seek after the end makes the item ready again.
        update(state == 4 ? 3 : state, playWhenReady);
    }

    public long currentPosition() {
        if (!isPlaying()) {
            return positionMs;
        }
        long played = (long) ((SystemClock.uptimeMillis() - positionTime) * parameters.speed);
        return Math.min(positionMs + played, format == null ? Long.MAX_VALUE : format.durationMs);
    }

    public PlaybackSpeed parameters() {
        return parameters;
    }

    @Override
    public void setPlaybackSpeed(PlaybackSpeed speed) {
        checkThread();
        positionMs = currentPosition();
        positionTime = SystemClock.uptimeMillis();
        parameters = speed;
        update(state, playWhenReady);
    }

    // No sound is played here; the volume is only kept.
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public void stop() {
        checkThread();
        handler.removeCallbacksAndMessages(null);
        update(1, playWhenReady);
    }

    public void release() {
        stop();
    }

    public void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    // Applies a new state and play flag, keeping the position and the timed end in step, and
    // tells the listeners what changed.
    private void update(int state, boolean playWhenReady) {
        int oldState = this.state;
        boolean wasPlaying = isPlaying();
        positionMs = currentPosition();
        positionTime = SystemClock.uptimeMillis();
        if (state == 4 && format != null) {
            positionMs = format.durationMs;
        }
        this.state = state;
        this.playWhenReady = playWhenReady;
        handler.removeCallbacks(end);
        if (isPlaying() && format != null) {
            handler.postDelayed(end, (long) ((format.durationMs - positionMs) / parameters.speed));
        }
        for (PlayerListener listener : new ArrayList<>(listeners)) {
            if (state != oldState) {
                listener.onPlaybackStateChanged(state);
            }
            if (isPlaying() != wasPlaying) {
                listener.onIsPlayingChanged(!wasPlaying);
            }
        }
    }
}

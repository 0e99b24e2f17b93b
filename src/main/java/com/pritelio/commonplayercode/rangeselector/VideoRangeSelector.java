package com.pritelio.commonplayercode.rangeselector;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.pritelio.slowmotionplayer.R;

import java.util.ArrayList;

import app.media.MediaItemBuilder;
import app.media.PlayerImpl;
import app.player.PlayerEventListener;
import media.PlayerFactory;
import video.thumbnails.PositionListener;
import video.thumbnails.PositionListenerAdapter;
import video.thumbnails.SeekBarListener;
import video.thumbnails.SelectorTouchListener;
import video.thumbnails.TapListener;

/**
 * Plays a video between a start and an end position chosen with two thumbs over its frame strip.
 * Positions are in milliseconds; the seek bar's progress is the position too.
 */
public final class VideoRangeSelector extends FrameLayout implements Handler.Callback {

    public PlayerImpl player;

    public ImageView playIcon;

    public SeekBar seekBar;

    public TimeLineView timeLine;

    public RangeBar rangeBar;

    public final Handler uiHandler = new Handler(Looper.getMainLooper(), this);

    public final GestureDetector tapDetector;

    public final ArrayList<PositionListener> positionListeners = new ArrayList<>();

    // Set when the player was moved away from the range start; the next play starts there again.
    public boolean seekPending;

    public long startPosition;

    public long endPosition;

    // 0 until the player is first ready.
    public long duration;

    public VideoRangeSelector(Context context, AttributeSet attrs) {

        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.range_selector, this, true);

        playIcon = findViewById(R.id.rangePlayIcon);

        timeLine = findViewById(R.id.rangeTimeLine);

        rangeBar = findViewById(R.id.rangeBar);

        rangeBar.listeners.add(new SelectorTouchListener(this));

        seekBar = findViewById(R.id.rangeSeekBar);

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        tapDetector = new GestureDetector(context, new TapListener(this));

        positionListeners.add(new PositionListenerAdapter(this));

        player = PlayerFactory.create();

        StyledPlayerView playerView = findViewById(R.id.rangePlayerView);

        playerView.setUseController(false);

        playerView.setPlayer(player);
    }

    public final void setVideo(Uri uri) {

        duration = 0L;

        timeLine.setVideo(uri);

        PlayerFactory.registerListener(new PlayerEventListener(this, 2));

        MediaItemBuilder builder = new MediaItemBuilder();

        builder.uri = uri;

        player.setMediaItem(builder.build());

        player.prepare();
    }

    // Every touch that reaches the selector goes to the tap detector, which needs the whole gesture.
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        tapDetector.onTouchEvent(event);

        return true;
    }

    @Override
    public final boolean handleMessage(Message msg) {

        // Message 2 reports the position and asks for the next report while the video plays.
        if (msg.what == 2) {

            long position = player.currentPosition();

            for (PositionListener listener : positionListeners) {

                listener.onPosition(position, position / (float) duration);
            }

            if (player.isPlaying()) {

                uiHandler.sendEmptyMessageDelayed(2, 50L);
            }
        }

        return true;
    }

    public final void updatePlayState(boolean playing) {

        player.setPlaying(playing);

        playIcon.setVisibility(playing ? GONE : VISIBLE);
    }

    public static void onPlayerReady(VideoRangeSelector selector) {

        selector.duration = selector.player.format.durationMs;

        selector.startPosition = 0L;

        selector.endPosition = selector.duration;

        selector.rangeBar.values[0] = 0f;

        selector.rangeBar.values[1] = 100f;

        selector.rangeBar.invalidate();

        selector.seekBar.setMax((int) selector.duration);

        selector.seekBar.setProgress(0);

        selector.seekPending = false;

        selector.player.seekTo(5, 0L);

        selector.updatePlayState(false);
    }

    public static void handlePositionChanged(VideoRangeSelector selector, long position) {

        // Reaching the range end stops playback back at the range start.
        if (position >= selector.endPosition) {

            selector.uiHandler.removeMessages(2);

            selector.updatePlayState(false);

            selector.player.seekTo(5, selector.startPosition);

            selector.seekBar.setProgress((int) selector.startPosition);

            return;
        }

        selector.seekBar.setProgress((int) position);
    }

    public static void handleThumbMove(VideoRangeSelector selector, int index, float value) {

        long position = (long) (selector.duration * value / 100f);

        if (index == 0) {

            selector.startPosition = position;

        } else {

            selector.endPosition = position;
        }

        // The moved thumb's frame is shown; playing starts again from the range start.
        selector.seekPending = true;

        selector.player.seekTo(5, position);

        selector.seekBar.setProgress((int) position);
    }

    public static void handleProgressChanged(VideoRangeSelector selector, int progress, boolean fromUser) {

        // Progress set by the selector itself is already where the player is.
        if (!fromUser) {

            return;
        }

        // The bar stays inside the range.
        long position = Math.max(selector.startPosition, Math.min(progress, selector.endPosition));

        if (position != progress) {

            selector.seekBar.setProgress((int) position);
        }

        selector.player.seekTo(5, position);
    }

    public static void handleStopTrackingTouch(VideoRangeSelector selector, SeekBar seekBar) {

        // Playing goes on from where the bar was left, not from the range start.
        selector.seekPending = false;

        selector.player.seekTo(5, seekBar.getProgress());
    }
}

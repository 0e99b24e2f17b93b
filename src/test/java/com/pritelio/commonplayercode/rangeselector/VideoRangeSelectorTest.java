/*
 * Puts a VideoRangeSelector in a plain Activity, loads a cached copy of wide.mp4 and drives the
 * selector by touch. Taps on the selector toggle playback and the play icon. Drags on the RangeBar
 * move the start and end of the range and seek the player, and the seek bar is held inside that
 * range. Positions are in milliseconds of the 65 s video. One test registers frames with
 * Robolectric's MediaMetadataRetriever shadow to check the thumbnail strip.
 */
package com.pritelio.commonplayercode.rangeselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoRangeSelectorTest {

    // wide.mp4 lasts 65 s.
    private static final long DURATION = 65000L;

    private Activity activity;

    private VideoRangeSelector selector;

    private Uri uri;

    @Before
    public void showSelector() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The resource is copied into the cache so the selector gets a plain file URI.
        // REPLACE_EXISTING lets each test overwrite the previous copy.
        File file = new File(activity.getCacheDir(), "wide.mp4");
        try (InputStream in = getClass().getResourceAsStream("/videos/wide.mp4")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        uri = Uri.fromFile(file);
        // Built from code with no attribute set.
        selector = new VideoRangeSelector(activity, null);
        activity.setContentView(selector);
        // Idling lets layout run, so the strip, bar and seek bar have the widths that the touch
        // and frame-count arithmetic below relies on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after setVideo lets the work it posted finish, so duration and player state are set
     * before any assertion.
     */
    private void load() {
        selector.setVideo(uri);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends one single-pointer event with its down time and event time both set to now and no meta
     * state. The event is recycled once it has been dispatched.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Down and up at one point, then the clock moves past the double-tap timeout. This way a tap
     * that is only reported once no second tap can follow reaches the selector before the test
     * checks.
     */
    private void tap() {
        touch(selector, MotionEvent.ACTION_DOWN, 100f, 100f);
        touch(selector, MotionEvent.ACTION_UP, 100f, 100f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
    }

    /**
     * x is a percentage of the bar's width, so a press at 0 lands on the start thumb and a press
     * at 100 on the end thumb. The move and release then carry that thumb to the target.
     */
    private void dragThumb(float fromPercent, float toPercent) {
        RangeBar bar = selector.rangeBar;
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * fromPercent / 100f, 10f);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * toPercent / 100f, 10f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * toPercent / 100f, 10f);
    }

    @Test
    public void stripShowsOneFramePerThumbnailWidth() throws Exception {
        TimeLineView strip = selector.timeLine;
        // One square frame per strip height. For example, a strip 1000 px wide and 120 px high
        // needs ceil(8.33) = 9 frames.
        int count = (int) Math.ceil(strip.getWidth() / (float) strip.getHeight());
        DataSource source = DataSource.toDataSource(activity, uri);
        // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION. Frame times are in microseconds,
        // DURATION * 1000 / count apart, so 9 frames step by 7_222_222 µs.
        ShadowMediaMetadataRetriever.addMetadata(source, 9, String.valueOf(DURATION));
        for (int i = 0; i < count; i++) {
            Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
            ShadowMediaMetadataRetriever.addFrame(source, i * (DURATION * 1000 / count), frame);
        }

        load();
        // Frames are read off the main thread. The loop polls up to 500 times, 10 ms apart, idling
        // each time so the result can be delivered, and stops once frames is set.
        for (int i = 0; i < 500 && strip.frames == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(count, strip.frames.size());
        for (int i = 0; i < count; i++) {
            // Each frame is scaled to a square as wide as the strip is high.
            assertEquals(strip.getHeight(), strip.frames.get(i).getWidth());
        }
    }

    @Test
    public void tappingPlaysAndPausesWithTheIcon() {
        load();
        // The selector reads the 65 000 ms duration and starts paused, with the play icon showing.
        assertEquals(DURATION, selector.duration);
        assertEquals(View.VISIBLE, selector.playIcon.getVisibility());

        tap();
        assertTrue(selector.player.isPlaying());
        assertEquals(View.GONE, selector.playIcon.getVisibility());

        tap();
        assertFalse(selector.player.isPlaying());
        assertEquals(View.VISIBLE, selector.playIcon.getVisibility());
    }

    @Test
    public void thumbsMoveTheRangeAndSeek() {
        load();

        // 25% of 65 000 ms is 16 250 ms: the start position moves there and the player seeks to
        // it. Moving the end thumb to 50% gives 32 500 ms in the same way.
        dragThumb(0f, 25f);
        assertEquals(DURATION / 4, selector.startPosition);
        assertEquals(DURATION / 4, selector.player.currentPosition());

        dragThumb(100f, 50f);
        assertEquals(DURATION / 2, selector.endPosition);
        assertEquals(DURATION / 2, selector.player.currentPosition());
    }

    @Test
    public void seekBarStaysInsideTheRange() {
        load();
        dragThumb(0f, 25f);
        dragThumb(100f, 50f);

        // A touch at x 0 is clamped to the range start, 16 250 ms, rather than 0. Seek bar
        // progress is in milliseconds, and the player follows it.
        touch(selector.seekBar, MotionEvent.ACTION_DOWN, 0f, 5f);
        touch(selector.seekBar, MotionEvent.ACTION_UP, 0f, 5f);
        assertEquals(DURATION / 4, selector.seekBar.getProgress());
        assertEquals(DURATION / 4, selector.player.currentPosition());

        // At 40% of the width the position lies strictly between start and end and equals the
        // progress.
        float x = selector.seekBar.getWidth() * 0.4f;
        touch(selector.seekBar, MotionEvent.ACTION_DOWN, x, 5f);
        touch(selector.seekBar, MotionEvent.ACTION_UP, x, 5f);
        long position = selector.player.currentPosition();
        assertEquals(selector.seekBar.getProgress(), position);
        assertTrue(position > DURATION / 4 && position < DURATION / 2);
    }

    @Test
    public void reachingTheEndReturnsToTheRangeStart() {
        load();
        // The range becomes 6 500 to 13 000 ms. 10 s of clock is enough to reach the range end,
        // where playback stops and the player returns to the range start, 6 500 ms, with the icon
        // shown again.
        dragThumb(0f, 10f);
        dragThumb(100f, 20f);

        tap();
        assertTrue(selector.player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertFalse(selector.player.isPlaying());
        assertEquals(DURATION / 10, selector.player.currentPosition());
        assertEquals(View.VISIBLE, selector.playIcon.getVisibility());
    }
}

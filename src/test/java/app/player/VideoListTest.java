/*
 * Tests how MainActivity's grid shows media-store videos: a capture cell, a header per day, cells
 * with formatted durations, thumbnails, the column count after rotation, and scrolling by touch.
 * Before each test, addVideos registers the provider, grants read access and inserts three rows.
 * Then start() builds the activity and drains the looper. The drag helper feeds a synthetic touch
 * gesture to the list and lets it settle. The thumbnail check polls because the frame is decoded
 * on another thread, and idling the main looper delivers the result.
 */
package app.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pritelio.commonplayercode.MainActivity;
import com.pritelio.commonplayercode.VideoPlayerRecyclerView;
import com.pritelio.slowmotionplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.Calendar;

import listing.ItemLayout;
import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    private Application app;
    /**
     * URI of b.mp4, the only video given a decodable frame.
     */
    private Uri newest;

    // Two videos from today and one from the day before, in the device's media store.
    @Before
    public void addVideos() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Calendar day = Calendar.getInstance();
        // Anchoring at noon keeps "one minute earlier" within today and "24 hours earlier" in
        // yesterday, whatever time the test runs.
        day.set(Calendar.HOUR_OF_DAY, 12);
        // 65,000 ms shows as "01:05".
        newest = add(app, "b.mp4", 65000, day.getTimeInMillis());
        // 5,000 ms shows as "00:05".
        add(app, "a.mp4", 5000, day.getTimeInMillis() - 60000);
        // 3,725,000 ms is 1 h 2 min 5 s, shown as "01:02:05"; 86,400,000 ms puts it a day earlier.
        add(app, "old.mp4", 3725000, day.getTimeInMillis() - 86400000);
    }

    private static Uri add(Application app, String name, long duration, long modified) {
        ContentValues row = new ContentValues();
        row.put("_display_name", name);
        row.put("duration", duration);
        row.put("_size", 1000);
        // date_modified is stored in seconds, so the millisecond time is divided by 1000.
        row.put("date_modified", modified / 1000);
        return app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    private static VideoPlayerRecyclerView start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity.findViewById(R.id.recycler_view);
    }

    private static void drag(View view, int from, int to) {
        // Event times are relative to this uptime, which is also the gesture's down time.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 100 ms apart, at evenly spaced y values in integer arithmetic: from 990
            // to 10, step 5 gives 990 + (−980 × 5 / 10) = 500.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 100, MotionEvent.ACTION_MOVE, 10, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 1100, MotionEvent.ACTION_UP, 10, to, 0));
        // Idling runs the scroll and settle callbacks that the gesture posted.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theGridShowsTheCaptureCellDateHeadersAndOneCellPerVideo() throws Exception {
        // A 64×48 frame at time 0 for the newest video only; the other cells get no frame.
        ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), newest, 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        VideoPlayerRecyclerView list = controller.get().findViewById(R.id.recycler_view);
        int width = list.getWidth();

        // Capture cell, header, two cells, header, one cell: the headers fill their rows.
        assertEquals(6, list.getChildCount());
        assertEquals("Capture Video", text(list.getChildAt(0), R.id.title).getText().toString());
        // The capture cell takes a third of the width, so portrait uses three columns.
        assertEquals(width / 3, list.getChildAt(0).getWidth());
        assertEquals(width, list.getChildAt(1).getWidth());
        // The two videos from today share one row.
        assertEquals(list.getChildAt(2).getTop(), list.getChildAt(3).getTop());
        assertEquals("01:05", text(list.getChildAt(2), R.id.duration).getText().toString());
        assertEquals("00:05", text(list.getChildAt(3), R.id.duration).getText().toString());
        assertEquals(width, list.getChildAt(4).getWidth());
        assertEquals("01:02:05", text(list.getChildAt(5), R.id.duration).getText().toString());
        // The last child is at adapter position 5.
        assertEquals(5, ItemLayout.positionOf(list.getChildAt(5)));

        // The thumbnail is a frame of the video, decoded off the main thread.
        ImageView thumbnail = list.getChildAt(2).findViewById(R.id.thumbnail);
        // Waits up to 100 × 20 ms, about 2 s, for the decode, idling after each sleep so the
        // result can reach the view.
        for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(thumbnail.getDrawable());
        // a.mp4 has no registered frame, so its cell stays empty.
        assertNull(((ImageView) list.getChildAt(3).findViewById(R.id.thumbnail)).getDrawable());

        // A copy of the current configuration with only the orientation changed, applied through
        // the controller.
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        shadowOf(getMainLooper()).idle();
        // Landscape uses six columns; headers still span the full width.
        assertEquals(6, ((GridLayoutManager) list.getLayoutManager()).mSpanCount);
        assertEquals(list.getWidth() / 6, list.getChildAt(2).getWidth());
        assertEquals(list.getWidth(), list.getChildAt(1).getWidth());
    }

    @Test
    public void aListDraggedUpShowsLaterVideosAndPlaysThoseOnScreen() {
        for (int i = 0; i < 60; i++) {
            // Sixty more videos, starting two days back (172,800,000 ms) and one second apart, so
            // the list is taller than the screen.
            add(app, "more" + i + ".mp4", 1000, System.currentTimeMillis() - 172800000L - i * 1000L);
        }
        VideoPlayerRecyclerView list = start();
        GridLayoutManager layout = (GridLayoutManager) list.getLayoutManager();

        // Dragging from near the bottom to near the top scrolls toward later rows.
        drag(list, list.getHeight() - 10, 10);
        int first = layout.findFirstVisibleItemPosition();
        assertTrue(first > 3);
        // At rest, the list hands the rows now on screen to the player.
        assertTrue(list.getPlaybackRunnable().getPlayIndex() >= first);

        // The reverse drag brings the list back to its first row.
        drag(list, 10, list.getHeight() - 10);
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }
}

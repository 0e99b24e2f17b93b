/*
 * Exercises FrameExtractTask, which fills a TimeLineView's frames from retriever data, and
 * ThumbnailScheduler, which lets tasks sharing a source key run only one at a time. strip builds a
 * bare view with a file URI and a thumbnail size. Retriever data is primed through
 * ShadowMediaMetadataRetriever under the same DataSource the task opens, and the main looper is
 * idled after a run so that anything posted to the main thread lands before the asserts.
 */
package video.thumbnails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.pritelio.commonplayercode.rangeselector.TimeLineView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FrameExtractTaskTest {

    private TimeLineView strip(String path) {
        TimeLineView view = new TimeLineView(RuntimeEnvironment.getApplication(), null);
        view.videoUri = Uri.parse("file://" + path);
        view.thumbnailSize = 100;
        return view;
    }

    @Test
    public void missingFramesAreKeptAsGaps() {
        TimeLineView view = strip("/videos/no-frames.mp4");
        DataSource source = DataSource.toDataSource(view.getContext(), view.videoUri);
        // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, so the video lasts 11 000 ms but
        // no frames are registered.
        ShadowMediaMetadataRetriever.addMetadata(source, 9, "11000");

        new FrameExtractTask(view, 1050).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(11, view.frames.size());
        // A frame that cannot be read stays a null slot, and the list keeps its full length.
        assertNull(view.frames.get(0));
    }

    @Test
    public void aVideoWithoutDurationGoesToTheUncaughtHandler() {
        AtomicReference<Throwable> caught = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler is swapped so that a video with no duration lands here instead of
        // ending the run; the finally block restores it.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> caught.set(error));
        TimeLineView view = strip("/videos/unknown.mp4");
        try {
            new FrameExtractTask(view, 1000).run();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(caught.get());
        // The failure leaves frames unset rather than a partial list.
        assertNull(view.frames);
    }

    @Test
    public void tasksOfOneSourceKeyRunOneAtATime() throws InterruptedException {
        TimeLineView view = strip("/videos/keyed.mp4");
        FrameExtractTask running = new FrameExtractTask(view, 1000);
        running.sourceKey = "keyed";
        // Started but held back a minute, then made a no-op: it stands for a running task.
        running.delayMillis = 60000L;
        // Once enqueued, this task holds the "keyed" key until it finishes.
        ThumbnailScheduler.INSTANCE.enqueue(running);
        running.executed.set(true);
        FrameExtractTask waiting = new FrameExtractTask(view, 1000);
        waiting.sourceKey = "keyed";

        ThumbnailScheduler.INSTANCE.enqueue(waiting);
        // A second task with the same key waits while the first one holds it.
        assertFalse(waiting.started);

        // Finishing releases the key and starts the next waiting task of that key.
        running.finishAndReschedule();
        assertTrue(waiting.started);

        // enqueue takes the class's lock, the one finishAndReschedule changes the queue under.
        FrameExtractTask later = new FrameExtractTask(view, 1000);
        later.executed.set(true);
        Thread enqueuing = new Thread(() -> ThumbnailScheduler.INSTANCE.enqueue(later));
        // Holding the class monitor keeps the enqueuing thread blocked; it is still alive after
        // 500 ms.
        synchronized (ThumbnailScheduler.class) {
            enqueuing.start();
            enqueuing.join(500);
            assertTrue(enqueuing.isAlive());
        }
        enqueuing.join();
        // later has no source key set, so it starts as soon as the lock is free.
        assertTrue(later.started);
    }
}

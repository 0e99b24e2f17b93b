/*
 * Decodes evenly spaced frames from a timeline view's video off the main thread. It scales each
 * frame to a square thumbnail and posts them together to the main-thread handler. The scheduler
 * starts the task, and execute runs it at most once, setting the thread-local key to the task's
 * source key. Afterwards the task leaves the scheduler queue and starts the next queued task with
 * the same source key, so tasks on one source run one after another. Failures go to the default
 * uncaught-exception handler instead of being thrown.
 */
package video.thumbnails;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.LongSparseArray;

import com.pritelio.commonplayercode.rangeselector.TimeLineView;

import frames.FrameUpdateTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import util.Checks;

public final class FrameExtractTask implements Runnable {

    public final TimeLineView view;

    public final int frameCount;

    /**
     * Set by the first execute call. It stops a second run and tells the scheduler not to queue a
     * task that has already begun.
     */
    public final AtomicBoolean executed;

    /**
     * Read by the scheduler: above zero, the task is scheduled with this delay; otherwise it is
     * submitted at once.
     */
    public long delayMillis;

    /**
     * Set by the scheduler when the task is handed to the executor. A queued task with this flag
     * counts as the running one for its source key.
     */
    public boolean started;

    /**
     * With both keys null, the task is never queued, and finishing it reschedules nothing.
     */
    public String cacheKey;

    public String sourceKey;

    public final void extractFrames() {

        TimeLineView view = this.view;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {

            LongSparseArray<Bitmap> frames = new LongSparseArray<>();

            retriever.setDataSource(view.getContext(), view.videoUri);

            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            Checks.checkNotNull(durationStr);

            // Duration metadata is in milliseconds, while getFrameAtTime takes microseconds, hence
            // the factor 1000; for example, "4000" gives 4,000,000 µs.
            long durationUs = Integer.parseInt(durationStr) * 1000L;

            int thumbnails = view.thumbnailSize;

            // Number of frames is frameCount divided by the thumbnail size, rounded up; for
            // example, 1000 with thumbnails of 120 gives ceil(8.33) = 9. A result of 0 makes the
            // next division throw, which the outer catch handles.
            int frameCount = (int) Math.ceil(this.frameCount / (float) thumbnails);

            // Frames are spread evenly over the video duration.
            long timeIncrement = durationUs / frameCount;

            // Continuing the example, 4,000,000 µs over 9 frames gives 444,444 µs steps, so frames
            // come from 0, 444,444, 888,888 µs and so on.
            for (int i = 0; i < frameCount; ++i) {

                long time = i;

                // Option 2 is OPTION_CLOSEST_SYNC, which takes the sync frame nearest the
                // requested time.
                Bitmap bitmap = retriever.getFrameAtTime(time * timeIncrement, 2);

                // If decoding or scaling fails, the error is printed, and the unscaled bitmap,
                // which may be null, is still stored.
                try {

                    Checks.checkNotNull(bitmap);

                    bitmap = Bitmap.createScaledBitmap(bitmap, thumbnails, thumbnails, false);

                } catch (Exception e) {

                    e.printStackTrace();
                }

                // Keys are frame indices from 0 to frameCount - 1, not timestamps.
                frames.put(time, bitmap);
            }

            retriever.release();

            // All frames go in one task posted with zero delay to the main-thread handler.
            FrameUpdateTask task = new FrameUpdateTask(view, 29, frames);

            Dispatch.mainHandler.postDelayed(task, 0L);

        } catch (Throwable thrown) {

            // A failed extraction releases the retriever too; a failure to release is dropped.
            try {
                retriever.release();
            } catch (IOException ignored) {
            }

            // Any failure, such as a parse error, goes to the default handler; with none
            // installed, it is dropped silently.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

            if (handler != null) {

                handler.uncaughtException(Thread.currentThread(), thrown);
            }
        }
    }

    /**
     * Runs after every execution. It clears this thread's key, then removes this task from the
     * queue while holding the class lock, the same lock the static synchronized enqueue uses, so
     * queue edits never interleave.
     */
    public final void finishAndReschedule() {

        if (cacheKey != null || sourceKey != null) {

            ThreadLocal<String> threadLocal = ThumbnailScheduler.currentKey;

            threadLocal.set(null);

            synchronized (ThumbnailScheduler.class) {

                ArrayList<FrameExtractTask> queue = ThumbnailScheduler.queue;

                queue.remove(this);

                String sourceKey = this.sourceKey;

                // Start the next queued task waiting on the same source key.
                if (sourceKey != null) {

                    int size = queue.size();

                    FrameExtractTask target = null;

                    // Only the first match is started; any others stay queued until that one
                    // finishes.
                    for (int i = 0; i < size; ++i) {

                        if (Checks.areEqual(sourceKey, queue.get(i).sourceKey)) {

                            // Taken out of the queue before enqueue, which adds it back if it has
                            // not yet executed.
                            target = queue.remove(i);

                            break;
                        }
                    }

                    if (target != null) {

                        if (target.delayMillis != 0L) {

                            target.delayMillis = Math.max(0L, 0L - System.currentTimeMillis());
                        }

                        ThumbnailScheduler.INSTANCE.enqueue(target);
                    }
                }
            }
        }
    }

    public final void execute() {

        // getAndSet lets only the first caller run. Later calls return at once and do not
        // reschedule anything.
        if (!executed.getAndSet(true)) {

            try {

                ThreadLocal<String> threadLocal = ThumbnailScheduler.currentKey;

                // Exposes the source key to code running on this thread during extraction; cleared
                // again in finishAndReschedule.
                threadLocal.set(sourceKey);

                extractFrames();

            } finally {

                // In finally, so the next task on this source key still starts if extraction or
                // the exception handler throws.
                finishAndReschedule();
            }
        }
    }

    public FrameExtractTask(TimeLineView view, int frameCount) {

        this.view = view;
        this.frameCount = frameCount;

        executed = new AtomicBoolean();

        if (!Checks.areEqual("", "")) {

            cacheKey = "";
        }

        if (!Checks.areEqual("", "")) {

            sourceKey = "";
        }
    }

    /**
     * Executor entry point; all work passes through execute's run-once guard.
     */
    @Override
    public final void run() {

        execute();
    }
}

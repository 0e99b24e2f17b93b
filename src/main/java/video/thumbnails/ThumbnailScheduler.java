/*
 * Runs frame-extraction tasks on a shared scheduled thread pool, allowing one started task per
 * source key at a time. enqueue and finishAndReschedule share the class lock and the static queue.
 * enqueue starts a task unless a started task with the same key is queued, and it queues the task
 * if it has a key and has not begun executing. When a task finishes, it leaves the queue and
 * starts the next one waiting on its key. A thread-local holds the key of the task running on the
 * current thread.
 */
package video.thumbnails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import util.Checks;

public final class ThumbnailScheduler {

    public static final ThumbnailScheduler INSTANCE = new ThumbnailScheduler();

    public static final ScheduledExecutorService executor;

    public static final ArrayList<FrameExtractTask> queue = new ArrayList<>();

    public static final ThreadLocal<String> currentKey = new ThreadLocal<>();

    static {

        // Pool size is twice the processor count; for example, a 4-core device gets 8 threads.
        ScheduledExecutorService service =
            Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);

        Checks.checkNotNullValue(service, "newScheduledThreadPool(2\u2026().availableProcessors())");

        executor = service;
    }

    public static synchronized void enqueue(FrameExtractTask task) {

        String key = task.sourceKey;

        // Tasks sharing a source key run one at a time; later ones wait in the queue.
        boolean alreadyRunning = false;

        if (key != null) {

            Iterator<FrameExtractTask> iterator = queue.iterator();

            while (true) {

                if (iterator.hasNext()) {

                    FrameExtractTask other = iterator.next();

                    // Waiting tasks are not started, so only a started task with the same key
                    // blocks a new one.
                    if (other.started && Checks.areEqual(key, other.sourceKey)) {

                        alreadyRunning = true;
                        break;
                    }

                    continue;
                }

                break;
            }
        }

        if (!alreadyRunning) {

            // Marked started while the lock is held, so any later enqueue with this key sees it as
            // running.
            task.started = true;

            long delayMillis = task.delayMillis;

            ScheduledExecutorService exec = executor;

            // A positive delay schedules the task; zero or a negative value submits it at once.
            if (delayMillis > 0L) {

                if (exec instanceof ScheduledExecutorService) {

                    exec.schedule(task, delayMillis, TimeUnit.MILLISECONDS);

                } else {

                    throw new IllegalArgumentException(
                        "The executor set does not support scheduling");
                }

            } else {

                if (exec instanceof ExecutorService) {

                    exec.submit(task);

                } else {

                    exec.execute(task);
                }
            }
        }

        // Waiting tasks are queued as well. A task whose execute has already begun is left out,
        // because executed is set when execute starts.
        if (task.cacheKey != null || task.sourceKey != null) {

            if (!task.executed.get()) {

                queue.add(task);
            }
        }
    }
}

package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import deferred.DeferredAction;
import helpers.ThreadStateHolder;
import refcleanup.ReferenceCleaner;
import refcleanup.TrackedReference;
import tasks.ListenerRegistration;

@RunWith(RobolectricTestRunner.class)
public class LibraryRunnableTest {

    @Test
    public void theCleanerThreadRunsTheCleanupOfEachQueuedReference() throws InterruptedException {
        ReferenceCleaner cleaner = new ReferenceCleaner();
        CountDownLatch cleaned = new CountDownLatch(2);
        TrackedReference first = new TrackedReference(new Object(), cleaner, cleaned::countDown);
        TrackedReference second = new TrackedReference(new Object(), cleaner, cleaned::countDown);
        Thread thread = new Thread(new e_2(cleaner, 12));
        thread.setDaemon(true);
        thread.start();

        first.enqueue();
        second.enqueue();

        assertTrue(cleaned.await(5, TimeUnit.SECONDS));
        assertTrue(cleaner.tracked.isEmpty());
    }

    @Test
    public void aFailingBackgroundRunnableIsLoggedNotThrown() {
        new e_2((Runnable) () -> {
            throw new IllegalStateException("boom");
        }, 14).run();

        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Executor").get(0);
        assertEquals("Background execution failure.", item.msg);
        assertEquals("boom", item.throwable.getMessage());
    }

    @Test
    public void runsDeferredActionsAndRegisteredCallbacks() {
        ArrayList<String> ran = new ArrayList<>();
        new e_2((DeferredAction) () -> ran.add("deferred"), 15).run();
        new e_2(new ListenerRegistration(() -> ran.add("callback")), 21).run();
        ListenerRegistration removed = new ListenerRegistration(() -> ran.add("removed"));
        removed.callback = null;
        new e_2(removed, 21).run();

        assertEquals(java.util.Arrays.asList("deferred", "callback"), ran);
    }

    @Test
    public void otherKindsMarkTheThreadState() throws InterruptedException {
        ThreadStateHolder holder = new ThreadStateHolder();
        new e_2(holder, 26).run();
        AtomicReference<Boolean> elsewhere = new AtomicReference<>(Boolean.FALSE);
        Thread other = new Thread(() -> elsewhere.set(holder.threadState.get()));
        other.start();
        other.join();

        assertEquals(Boolean.TRUE, holder.threadState.get());
        assertNull(elsewhere.get());
    }
}

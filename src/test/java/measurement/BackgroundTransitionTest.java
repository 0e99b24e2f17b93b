/*
 * Drives a BackgroundTransition through LibraryRunnable against a MeasurementService,
 * SessionTracker and EngagementTimer built by hand, then checks what reached each of them.
 * runOnWorker runs the runnable on a new thread, waits for it, and returns what it threw, because
 * the transition refuses to run on the main thread. The tests cover recording engagement, the case
 * where tracking is disabled, and the refusals.
 */
package measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.activity.LibraryRunnable;
import helpers.TrackerReference;
import timers.EngagementTimer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTransitionTest {

    /**
     * Sets all four components that the transition reads; the last test clears the logger to hit
     * the check for a missing component.
     */
    private static MeasurementService service() {
        MeasurementService service = new MeasurementService();
        service.logger = new MeasurementLog();
        service.preferences = new MeasurementPreferences();
        service.config = new MeasurementConfig();
        service.eventLogger = new EventLogger();
        return service;
    }

    /**
     * Anything thrown on the worker is caught and returned rather than lost with the thread, so a
     * test can assert null for success or check the type.
     */
    private static Throwable runOnWorker(Runnable runnable) throws InterruptedException {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                runnable.run();
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        worker.start();
        worker.join();
        return failure.get();
    }

    @Test
    public void goingToTheBackgroundRecordsEngagementAndLogsTheEvent() throws InterruptedException {
        MeasurementService service = service();
        EngagementTimer timer = new EngagementTimer();
        // The transition's second time argument, 4 000, minus this start of 1 000 gives the 3 000
        // ms asserted below.
        timer.startRealtime = 1_000L;
        SessionTracker tracker = new SessionTracker(service, timer);

        assertEquals(null, runOnWorker(new LibraryRunnable(new BackgroundTransition(new TrackerReference(tracker), 99L, 4_000L), 20)));

        assertTrue(service.preferences.inBackground.get());
        // Going to the background cancels the timer's pending task.
        assertTrue(((ScheduledTask) timer.pendingTask).canceled);
        assertEquals(3_000L, timer.engagedMillis);
        assertEquals(Arrays.asList("_ab"), service.eventLogger.events);
    }

    @Test
    public void engagementIsLeftAloneWhenTrackingIsDisabled() throws InterruptedException {
        MeasurementService service = service();
        service.config.engagementTrackingDisabled = true;
        EngagementTimer timer = new EngagementTimer();
        SessionTracker tracker = new SessionTracker(service, timer);

        runOnWorker(new LibraryRunnable(new BackgroundTransition(new TrackerReference(tracker), 99L, 4_000L), 20));

        // With tracking disabled, the pending task stays live and no engagement is added, but the
        // event is still logged.
        assertFalse(((ScheduledTask) timer.pendingTask).canceled);
        assertEquals(0L, timer.engagedMillis);
        assertEquals(Arrays.asList("_ab"), service.eventLogger.events);
    }

    @Test
    public void refusesTheMainThreadAndMissingComponents() throws InterruptedException {
        MeasurementService service = service();
        BackgroundTransition transition = new BackgroundTransition(new TrackerReference(new SessionTracker(service, new EngagementTimer())), 1L, 1L);
        // On the test's own main thread, the runnable throws at once.
        assertThrows(IllegalStateException.class, () -> new LibraryRunnable(transition, 20).run());

        service.logger = null;
        // Even on a worker, a missing logger is refused. inBackground stays false, so the check
        // comes before any state changes.
        assertTrue(runOnWorker(new LibraryRunnable(transition, 20)) instanceof IllegalStateException);
        assertFalse(service.preferences.inBackground.get());
    }
}

/*
 * Robolectric tests that run LibraryRunnable with one target per kind and check what each kind
 * does. Kind 12 loops over a reference cleaner's queue until interrupted, 14 runs a background
 * runnable and logs its failure, 15 and 21 run a deferred action or a registered callback, 26
 * marks a per-thread flag, 5 drives a list auto-scroller, and 2, 3 and 23 refresh drawable states
 * or show the keyboard. Two more tests drive process lifecycle dispatch and bottom sheet settling
 * on the library classes directly. The frames helper steps the main looper a fixed number of tasks
 * so that self-reposting runnables still end.
 */
package androidx.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.DropDownListView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import autoscroll.AutoScroller;
import deferred.DeferredAction;
import dragging.DragHelper;
import drawables.StateDrawable;
import helpers.ThreadStateHolder;
import refcleanup.ReferenceCleaner;
import refcleanup.TrackedReference;
import sheetsettling.SettlingTracker;
import tasks.ListenerRegistration;

@RunWith(RobolectricTestRunner.class)
public class LibraryRunnableTest {

    @Test
    public void theCleanerThreadRunsTheCleanupOfEachQueuedReference() throws InterruptedException {
        ReferenceCleaner cleaner = new ReferenceCleaner();
        // The count of 2 has one slot per reference, so await returns true only after both cleanup
        // callbacks have run.
        CountDownLatch cleaned = new CountDownLatch(2);
        TrackedReference first = new TrackedReference(new Object(), cleaner, cleaned::countDown);
        TrackedReference second = new TrackedReference(new Object(), cleaner, cleaned::countDown);
        // Kind 12 runs the cleaner's loop; as a daemon thread it cannot keep the JVM alive if it
        // fails to stop.
        Thread thread = new Thread(new LibraryRunnable(cleaner, 12));
        thread.setDaemon(true);
        thread.start();

        // Both references are put on the cleaner's queue directly, and the thread takes them one
        // after the other.
        first.enqueue();
        second.enqueue();

        // The five-second bound makes a stuck loop fail the test instead of hanging it; the
        // tracked set must then be empty.
        assertTrue(cleaned.await(5, TimeUnit.SECONDS));
        assertTrue(cleaner.tracked.isEmpty());

        // An interrupt, as from its executor's shutdown, ends the thread.
        thread.interrupt();
        thread.join(5000);
        // The thread must be gone within the 5000 ms join.
        assertFalse(thread.isAlive());
    }

    @Test
    public void aFailingBackgroundRunnableIsLoggedNotThrown() {
        // Kind 14 runs the wrapped runnable and catches what it throws, so run returns normally.
        new LibraryRunnable((Runnable) () -> {
            throw new IllegalStateException("boom");
        }, 14).run();

        // The failure is logged under the "Executor" tag with the thrown exception attached.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Executor").get(0);
        assertEquals("Background execution failure.", item.msg);
        assertEquals("boom", item.throwable.getMessage());
    }

    @Test
    public void runsDeferredActionsAndRegisteredCallbacks() {
        ArrayList<String> ran = new ArrayList<>();
        // Kind 15 runs a DeferredAction; kind 21 runs a ListenerRegistration's callback.
        new LibraryRunnable((DeferredAction) () -> ran.add("deferred"), 15).run();
        new LibraryRunnable(new ListenerRegistration(() -> ran.add("callback")), 21).run();
        ListenerRegistration removed = new ListenerRegistration(() -> ran.add("removed"));
        // With its callback cleared, kind 21 runs nothing, so "removed" must not reach the list.
        removed.callback = null;
        new LibraryRunnable(removed, 21).run();

        assertEquals(java.util.Arrays.asList("deferred", "callback"), ran);
    }

    @Test
    public void otherKindsMarkTheThreadState() throws InterruptedException {
        ThreadStateHolder holder = new ThreadStateHolder();
        // Kind 26 sets the holder's per-thread value on the calling thread only.
        new LibraryRunnable(holder, 26).run();
        AtomicReference<Boolean> elsewhere = new AtomicReference<>(Boolean.FALSE);
        // Another thread reads the same per-thread value and sees null, because it was never set
        // there.
        Thread other = new Thread(() -> elsewhere.set(holder.threadState.get()));
        other.start();
        other.join();

        assertEquals(Boolean.TRUE, holder.threadState.get());
        assertNull(elsewhere.get());
    }

    // A runnable that posts itself on every frame never lets the looper go idle, so frames are counted.
    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each step runs one queued main-looper task; the count bounds the loop even while a
            // runnable keeps posting itself.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void theAppStopsAMomentAfterItsLastScreenNotDuringARotationAndBackFinishes() {
        // ProcessLifecycleOwner counts started and resumed screens for the whole process, which is
        // why the counters are reset by hand.
        ProcessLifecycleOwner app = ProcessLifecycleOwner.get();
        // Other tests leave screens open.
        app.startedCounter = 0;
        app.resumedCounter = 0;
        ArrayList<Lifecycle.Event> events = new ArrayList<>();
        ActivityController<ComponentActivity> first = Robolectric.buildActivity(ComponentActivity.class).setup();
        app.registry.addObserver((source, event) -> events.add(event));
        // An observer added to a registry first receives catch-up events up to the current state;
        // clearing drops them so only later events are checked.
        events.clear();
        first.pause().stop();
        // The first screen's stop leaves no screen started, but the second starts before the
        // delayed dispatch runs, so no pause or stop is sent, as during a rotation.
        ActivityController<ComponentActivity> second = Robolectric.buildActivity(ComponentActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(), events);

        second.pause().stop();
        // With no screen left the delayed dispatch runs within the second, giving ON_PAUSE then
        // ON_STOP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), events);
        // Back press with no callback registered finishes the screen.
        second.get().onBackPressed();
        assertTrue(second.get().isFinishing());
    }

    @Test
    public void theSheetSettlesToItsTargetThenItsDragHelperGoesIdle() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View sheet = new View(parent.getContext());
        parent.addView(sheet);
        Robolectric.setupActivity(Activity.class).setContentView(parent);
        // The helper starts mid-settle with the sheet already captured, as does the behavior.
        DragHelper helper = new DragHelper(parent);
        helper.capturedView = sheet;
        helper.dragState = 2;
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        behavior.viewDragHelper = helper;
        behavior.state = 2;

        // The scroller moves 300 pixels down over 200 ms, so the sheet must end with its top at
        // 300.
        helper.scroller.startScroll(0, 0, 0, 300, 200);
        // continueSettlingTo(4) reposts itself while the scroller runs, then leaves the helper
        // idle and the behavior in state 4.
        new SettlingTracker(behavior, sheet).continueSettlingTo(4);
        frames(50);
        assertEquals(300, sheet.getTop());
        assertEquals(0, helper.dragState);
        assertEquals(4, behavior.state);
    }

    @Test
    public void aListHeldNearItsEdgeScrollsOnToItsEnd() {
        Context context = RuntimeEnvironment.getApplication();
        ListView list = new ListView(context);
        // Sixty rows overflow the screen, so the last visible index after scrolling to the end is
        // 59.
        String[] rows = new String[60];
        Arrays.fill(rows, "row");
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        Robolectric.setupActivity(Activity.class).setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        AutoScroller scroller = new AutoScroller(list);
        // A positive deltaY with the scroller animating makes kind 5 scroll the list on each frame
        // until it can go no further, then stop animating.
        scroller.scroller.deltaY = 2f;
        scroller.animating = true;
        scroller.needsReset = true;

        new LibraryRunnable(scroller, 5).run();
        frames(300);
        assertFalse(scroller.animating);
        assertEquals(59, list.getLastVisiblePosition());
    }

    @Test
    public void viewRunnablesRefreshDrawableStatesAndShowTheKeyboard() {
        Context context = RuntimeEnvironment.getApplication();
        int[] pressed = {android.R.attr.state_pressed};
        ColorDrawable inner = new ColorDrawable();
        StateDrawable wrapper = new StateDrawable(inner);
        // The wrapper is pressed while its inner drawable is reset, so only a refresh can make
        // them match again.
        wrapper.setState(pressed);
        inner.setState(new int[0]);
        // Kind 2 pushes the wrapper's state down to the drawable it wraps.
        new LibraryRunnable(wrapper, 2).run();
        assertArrayEquals(pressed, inner.getState());

        DropDownListView view = new DropDownListView(context);
        view.setBackground(new StateListDrawable());
        view.setPressed(true);
        view.getBackground().setState(new int[0]);
        // Kind 3 refreshes the list's drawable state, so its background matches the pressed view
        // again.
        new LibraryRunnable(view, 3).run();
        assertArrayEquals(view.getDrawableState(), view.getBackground().getState());

        EditText input = new EditText(context);
        // Kind 23 asks the input method manager to show the soft keyboard for the field.
        new LibraryRunnable(input, 23).run();
        assertTrue(shadowOf(context.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }
}

/*
 * Tests SequentialExecutor, which hands its work to a delegate executor and runs submitted tasks
 * one at a time in submission order. The delegates are plain lambdas: one records submissions, one
 * runs them inline, one rejects them.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.RejectedExecutionException;

import org.junit.Test;

public class SequentialExecutorTest {

    @Test
    public void runsTasksOneAtATimeInSubmissionOrder() {
        ArrayList<Runnable> submitted = new ArrayList<>();
        // The delegate only records, so nothing runs until the test runs the recorded runnable.
        SequentialExecutor executor = new SequentialExecutor(submitted::add);
        ArrayList<String> ran = new ArrayList<>();
        executor.execute(() -> ran.add("a"));
        // A task submitted while the first is running waits for it.
        executor.execute(() -> {
            executor.execute(() -> ran.add("c"));
            ran.add("b");
        });

        // Both tasks share one delegate submission; state reads 3 while that submission waits.
        assertEquals(1, submitted.size());
        assertEquals(3, executor.state);
        // Running the single submission drains the queue, including "c", which was queued while
        // the task adding "b" ran, so "c" comes after "b".
        submitted.get(0).run();

        assertEquals(Arrays.asList("a", "b", "c"), ran);
        assertEquals(1, executor.state);
        assertEquals(0, executor.queue.size());
    }

    @Test
    public void aFailingTaskDoesNotStopTheOnesAfterIt() {
        ArrayList<String> ran = new ArrayList<>();
        // Runnable::run runs each submission inline on the calling thread.
        SequentialExecutor executor = new SequentialExecutor(Runnable::run);
        executor.execute(() -> {
            throw new IllegalStateException("boom");
        });
        executor.execute(() -> ran.add("after"));

        // The first task's exception neither reaches the caller of execute nor keeps the second
        // task from running.
        assertEquals(Arrays.asList("after"), ran);
    }

    @Test
    public void aRejectedSubmissionIsTakenBackAndRethrown() {
        SequentialExecutor executor = new SequentialExecutor(command -> {
            throw new RejectedExecutionException("full");
        });

        // The task queued before the rejection is taken out again, so the queue is left empty.
        assertThrows(RejectedExecutionException.class, () -> executor.execute(() -> { }));
        assertEquals(0, executor.queue.size());
        // A null task or a null delegate is refused with NullPointerException.
        assertThrows(NullPointerException.class, () -> executor.execute(null));
        assertThrows(NullPointerException.class, () -> new SequentialExecutor(null));
    }
}

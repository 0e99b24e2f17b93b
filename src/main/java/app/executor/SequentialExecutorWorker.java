/*
 * Two kinds of Runnable used by SequentialExecutor: a mode-0 wrapper around one task, and the
 * mode-1 drain worker that the executor submits to its delegate. The drain takes the queue lock
 * and claims the executor by setting state 4. It then polls tasks and runs each one outside the
 * lock until the queue is empty, when it sets state 1 so the next execute submits it again.
 */
package app.executor;

import java.util.logging.Level;

/**
 * Runs one wrapped task (mode 0), or drains the executor's queue one task at a time.
 */
public final class SequentialExecutorWorker implements Runnable {
    /**
     * 0 runs task directly; any other value drains the executor's queue.
     */
    public int mode;
    public final SequentialExecutor executor;
    /**
     * In drain mode this is the task being run, or null between tasks; toString reports it.
     */
    public Runnable task;

    public SequentialExecutorWorker(SequentialExecutor sequentialExecutor) {
        this.mode = 1;
        this.executor = sequentialExecutor;
    }

    public final void drainQueue() {
        SequentialExecutor sequentialExecutor;
        boolean hasStarted = false;
        boolean interrupted = false;
        try {
            while (true) {
                sequentialExecutor = this.executor;
                synchronized (sequentialExecutor.queue) {
                    if (!hasStarted) {
                        SequentialExecutor sequentialExecutor2 = this.executor;
                        // Another worker is already draining the queue.
                        if (sequentialExecutor2.state == 4) {
                            return;
                        }
                        // Bumped once per drain, which lets execute see that the drain it
                        // submitted has started.
                        sequentialExecutor2.runCount++;
                        sequentialExecutor2.state = 4;
                        hasStarted = true;
                    }
                    // Polled under the lock, so a concurrent execute sees either the task still
                    // queued or the state this block leaves.
                    this.task = (Runnable) sequentialExecutor.queue.poll();
                    if (this.task == null) {
                        SequentialExecutor sequentialExecutor3 = this.executor;
                        // Setting state 1 in the same locked block as the empty poll means any
                        // task added afterwards triggers a new submission.
                        sequentialExecutor3.state = 1;
                        return;
                    }
                } // end synchronized block
                // Thread.interrupted clears the flag, so an interrupt from one task does not carry
                // into the next; the finally block restores it once the drain ends.
                interrupted |= Thread.interrupted();
                try {
                    this.task.run();
                    this.task = null;
                } catch (RuntimeException e) {
                    // A RuntimeException from one task is logged, and the drain goes on with the
                    // next task.
                    SequentialExecutor.log.log(Level.SEVERE, "Exception while executing runnable " + this.task, e);
                    this.task = null;
                } catch (Throwable th) {
                    this.task = null;
                    // Any other throwable ends the drain with state still 4; run resets the state
                    // for Errors.
                    throw th;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                task.run();
                return;
            default:
                try {
                    drainQueue();
                } catch (Error e) {
                    synchronized (this.executor.queue) {
                        // Reset to 1 so later execute calls submit the drain again; tasks still in
                        // the queue wait for that.
                        this.executor.state = 1;
                        throw e;
                    }
                }
        }
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 0:
                return this.task.toString();
            default:
                Runnable runnable = this.task;
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + String.valueOf(runnable) + "}";
                }
                return "SequentialExecutorWorker{state=" + WorkerRunningState.nameOf(this.executor.state) + "}";
        }
    }

    /**
     * The int argument is not used; this builds the same drain worker as the one-argument
     * constructor.
     */
    public SequentialExecutorWorker(SequentialExecutor sequentialExecutor, int ignored) {
        this(sequentialExecutor);
    }

    public SequentialExecutorWorker(SequentialExecutor sequentialExecutor, Runnable task) {
        this.mode = 0;
        this.executor = sequentialExecutor;
        this.task = task;
    }
}

/*
 * Runs submitted tasks one at a time, in submission order, on a delegate Executor. It does this by
 * queueing the tasks and handing the delegate a single shared drain worker. execute adds to the
 * queue under the queue's lock and submits the drain worker only when no drain is queued or
 * running. SequentialExecutorWorker reads and writes the same queue, state and runCount under that
 * lock.
 */
package app.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

import util.Checks;
import workexec.SerialTaskExecutor;

public final class SequentialExecutor implements SerialTaskExecutor {

    public static final Logger log = Logger.getLogger(SequentialExecutor.class.getName());
    public final Executor delegate;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public final SequentialExecutorWorker worker;
    /**
     * State codes as the code uses them: 1 means nothing is submitted to the delegate, 2 means a
     * drain is being submitted, 3 means the delegate accepted the drain but it has not started,
     * and 4 means a drain is running.
     */
    public int state = 1;
    /**
     * Incremented each time a drain starts; execute compares it with a snapshot to tell whether a
     * drain began while it was submitting.
     */
    public long runCount = 0;

    public SequentialExecutor(Executor executor) {
        this.worker = new SequentialExecutorWorker(this);
        Checks.requireNonNull(executor);
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        Checks.requireNonNull(runnable);
        long runCountSnapshot;
        SequentialExecutorWorker worker = new SequentialExecutorWorker(this, runnable);
        synchronized (this.queue) {
            int currentState = this.state;
            // A drain is already queued or running and will pick this task up, so no new
            // submission is needed.
            if (currentState == 4 || currentState == 3) {
                this.queue.add(runnable);
                return;
            }
            runCountSnapshot = this.runCount;
            this.queue.add(worker);
            this.state = 2;
        }
        try {
            this.delegate.execute(this.worker);
            if (this.state == 2) {
                synchronized (this.queue) {
                    // Move to 3 only if no drain has started since the snapshot; if the drain
                    // already ran, state may be 4 or back at 1 and must not be overwritten.
                    if (this.runCount == runCountSnapshot && this.state == 2) {
                        this.state = 3;
                    }
                }
            }
        } catch (Error | RuntimeException e) {
            synchronized (this.queue) {
                int stateAfterFailure = this.state;
                boolean removed = false;
                // If submission failed while no drain has started, take the task back out of the
                // queue.
                if ((stateAfterFailure == 1 || stateAfterFailure == 2) && this.queue.removeLastOccurrence(worker)) {
                    removed = true;
                }
                // Rethrow so the caller knows a removed task will not run; a
                // RejectedExecutionException is swallowed only when the task stayed queued for a
                // drain already under way.
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + String.valueOf(this.delegate) + "}";
    }
}

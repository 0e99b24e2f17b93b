/*
 * Suspension step for Worker.doWork: resuming stores the value in result, sets the top bit of
 * continuationFlags and calls doWork again with this object; currentWorker is not set here.
 */
package app.player;

import com.pritelio.commonplayercode.Worker;

import completion.Completion;
import continuation.SuspendStep;

public final class WorkerContinuation extends SuspendStep {
    public final Worker worker;
    public Object result;
    public int continuationFlags;
    public Worker currentWorker;

    public WorkerContinuation(Worker worker, Completion completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object resumeStep(Object result) {
        this.result = result;
        this.continuationFlags |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}

/*
 * Suspension step for BaseWorker.startProcessing: when resumed it keeps the resumed value in
 * result, sets the top bit of labelBits, and calls startProcessing again with itself.
 */
package app.player;

import com.pritelio.commonplayercode.BaseWorker;

import completion.Completion;
import continuation.SuspendStep;

public final class BaseWorkerContinuation extends SuspendStep {
    public final BaseWorker worker;
    public Object result;
    public int labelBits;

    public BaseWorkerContinuation(BaseWorker worker, Completion completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object resumeStep(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.worker.startProcessing(this.worker, this);
    }
}

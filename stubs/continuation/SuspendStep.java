// Stand-in for Kotlin's continuation base (kotlin.coroutines.jvm.internal.ContinuationImpl): resuming runs resumeStep.
package continuation;

import completion.Completion;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class SuspendStep extends ContinuationImpl {

    public SuspendStep(Completion completion) {
        super(completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return resumeStep(result);
    }

    public abstract Object resumeStep(Object result);
}

// Stand-in for a task listener that is called on a given executor.
package tasklisteners;

import java.util.concurrent.Executor;

import tasks.ListenerRegistration;
import tasks.TaskCallback;

public final class ExecutorListener extends ListenerRegistration implements TaskCallback {
    public final Executor executor;

    public ExecutorListener(Executor executor, TaskCallback listener) {
        super(listener);
        this.executor = executor;
    }

    @Override
    public void dispatch() {
        executor.execute(new androidx.activity.LibraryRunnable(this, 21));
    }
}

// Stand-in for WorkManager's serial executor type: tasks run one at a time, in order (app.executor.SequentialExecutor is one).
package workexec;

import java.util.concurrent.Executor;

public interface SerialTaskExecutor extends Executor {
}

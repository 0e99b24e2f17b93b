// Stand-in for WorkManager's status runnable for a tag: the infos of the works under the tag go into future.
package workstatus;

import workdata.WorkMappers;
import workfuture.WorkFuture;
import workruntime.WorkRuntime;

public final class TagStatusRunnable implements Runnable {
    public final WorkRuntime runtime;
    public final String tag;
    public final WorkFuture future = new WorkFuture();

    public TagStatusRunnable(WorkRuntime runtime, String tag) {
        this.runtime = runtime;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            future.set(WorkMappers.workInfoMapper.apply(runtime.database.workSpecStore().workInfosForTag(tag)));
        } catch (Throwable ex) {
            future.setException(ex);
        }
    }
}

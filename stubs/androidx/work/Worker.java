// Stand-in for WorkManager's Worker: doWork runs on the background executor (androidx.activity.e_2 kind 10) and settles y.
package androidx.work;

import android.content.Context;

import androidx.activity.e_2;

import workfuture.WorkFuture;

public abstract class Worker extends ListenableWorker {
    public final WorkFuture y = new WorkFuture();

    public Worker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public abstract ListenableWorker.Result doWork();

    @Override
    public final WorkFuture startWork() {
        getParameters().backgroundExecutor.execute(new e_2(this, 10));
        return y;
    }
}

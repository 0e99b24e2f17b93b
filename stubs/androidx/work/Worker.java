// Stand-in for WorkManager's Worker: doWork runs on the background executor (androidx.activity.LibraryRunnable kind 10) and settles y.
package androidx.work;

import android.content.Context;

import androidx.activity.LibraryRunnable;

import workfuture.WorkFuture;

public abstract class Worker extends ListenableWorker {
    public final WorkFuture y = new WorkFuture();

    public Worker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public abstract ListenableWorker.Result doWork();

    @Override
    public final WorkFuture startWork() {
        getParameters().backgroundExecutor.execute(new LibraryRunnable(this, 10));
        return y;
    }
}

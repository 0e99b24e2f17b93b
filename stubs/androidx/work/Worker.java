// Stand-in for WorkManager's Worker: doWork runs on the background executor (androidx.activity.LibraryRunnable kind 10) and settles future.
package androidx.work;

import android.content.Context;

import androidx.activity.LibraryRunnable;

import workfuture.WorkFuture;

public abstract class Worker extends ListenableWorker {
    public final WorkFuture future = new WorkFuture();

    public Worker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public abstract ListenableWorker.Result doWork();

    @Override
    public final WorkFuture startWork() {
        getParameters().backgroundExecutor.execute(new LibraryRunnable(this, 10));
        return future;
    }
}

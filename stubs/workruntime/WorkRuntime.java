// Stand-in for WorkManager: works are kept in a SQLite database and run one after another, in the order enqueued.
package workruntime;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import database.WorkDatabase;
import work.WorkStatus;
import workutil.WorkSpecStore;
import workutil.WorkTaskExecutor;

public final class WorkRuntime {
    private static WorkRuntime instance;
    public final Context context;
    public final WorkTaskExecutor taskExecutor = new WorkTaskExecutor();
    public final WorkDatabase database;
    private final ExecutorService workExecutor = Executors.newSingleThreadExecutor(WorkTaskExecutor::newThread);

    private WorkRuntime(Context context) {
        this.context = context;
        this.database = new WorkDatabase(context, taskExecutor.backgroundExecutor);
    }

    public static synchronized WorkRuntime getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Robolectric starts each test with a new application, which gets its own works.
        if (instance == null || instance.context != appContext) {
            instance = new WorkRuntime(appContext);
        }
        return instance;
    }

    public void enqueue(OneTimeWorkRequest request) {
        database.workSpecStore().insert(request);
        // Unlike WorkManager, which may run several works at once, each work here starts only
        // after the previous one has finished on this single thread.
        workExecutor.execute(() -> run(request));
    }

    private void run(OneTimeWorkRequest request) {
        WorkSpecStore store = database.workSpecStore();
        store.setState(request.id, WorkStatus.State.RUNNING);
        try {
            WorkerParameters params = new WorkerParameters(request.id, request.input, taskExecutor.backgroundExecutor);
            ListenableWorker worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class).newInstance(context, params);
            ListenableWorker.Result result = (ListenableWorker.Result) worker.startWork().get();
            // Only the work's state is stored here; WorkManager also saves the worker's output
            // data with it.
            store.setState(request.id, result.failed ? WorkStatus.State.FAILED : WorkStatus.State.SUCCEEDED);
        } catch (Exception ex) {
            Log.e("WM-WorkerWrapper", "Work " + request.id + " failed", ex);
            store.setState(request.id, WorkStatus.State.FAILED);
        }
    }

    // No foreground service runs here to receive it; the intent names the work as WorkManager's does.
    public PendingIntent createCancelPendingIntent(UUID id) {
        Intent intent = new Intent("ACTION_CANCEL_WORK").setPackage(context.getPackageName())
                .putExtra("KEY_WORKSPEC_ID", id.toString());
        return PendingIntent.getBroadcast(context, id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

// Stand-in for WorkManager's ListenableWorker: a worker's context, id and input, and startWork for the runtime.
package androidx.work;

import android.content.Context;

import java.util.UUID;

import workfuture.WorkFuture;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters params;

    public ListenableWorker(Context appContext, WorkerParameters params) {
        this.appContext = appContext;
        this.params = params;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final UUID getId() {
        return params.id;
    }

    public final Data getInputData() {
        return params.inputData;
    }

    public final WorkerParameters getParameters() {
        return params;
    }

    // The future settles with the Result, or with what doWork threw.
    public abstract WorkFuture startWork();

    public static final class Result {
        public final boolean failed;

        private Result(boolean failed) {
            this.failed = failed;
        }

        public static Result success() {
            return new Result(false);
        }

        public static Result failure() {
            return new Result(true);
        }
    }
}

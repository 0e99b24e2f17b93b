/*
 * Executor singleton that posts every command to a Handler on the main Looper, so commands run
 * later on the main thread in the order they were posted.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;
    
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThreadExecutor(){}

    @Override
    public final void execute(Runnable command) {
        mainHandler.post(command);
    }
}

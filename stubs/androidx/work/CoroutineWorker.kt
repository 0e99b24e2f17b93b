// Stand-in for WorkManager's CoroutineWorker: the suspend doWork runs in a kotlinx-coroutines scope.
package androidx.work

import android.app.NotificationManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import workfuture.WorkFuture

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {

    abstract suspend fun doWork(): ListenableWorker.Result

    // No foreground service runs here: the work's notification is posted under its id.
    suspend fun setForeground(info: ForegroundInfo) {
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(info.notificationId, info.notification)
    }

    override fun startWork(): WorkFuture {
        val future = WorkFuture()
        CoroutineScope(Dispatchers.Default).launch {
            try {
                future.set(doWork())
            } catch (e: Throwable) {
                future.setException(e)
            }
        }
        return future
    }
}

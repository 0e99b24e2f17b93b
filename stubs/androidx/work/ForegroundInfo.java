// Stand-in for WorkManager's ForegroundInfo: the notification a foreground work shows.
package androidx.work;

import android.app.Notification;

public final class ForegroundInfo {
    public final int notificationId;
    public final Notification notification;

    public ForegroundInfo(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
    }

    // The service type matters only to a real foreground service.
    public ForegroundInfo(int notificationId, int foregroundServiceType, Notification notification) {
        this(notificationId, notification);
    }
}

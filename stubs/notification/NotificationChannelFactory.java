// Stand-in for a notification-channel helper: the channel the work notifications go to.
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelFactory {
    public static final String CHANNEL_ID = "video_operations";

    public static NotificationChannel create(String name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
    }
}

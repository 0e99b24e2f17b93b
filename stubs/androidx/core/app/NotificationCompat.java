// Stand-in for AndroidX NotificationCompat: its Builder over the platform Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;

public final class NotificationCompat {
    public static final class Builder {
        // Long texts are cut to this many characters.
        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;
        private final Context context;
        private final String channelId;
        public CharSequence contentTitle;
        public CharSequence contentText;
        // Ticker, icon and flags are kept here until build().
        public final Notification notification = new Notification();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public static CharSequence limitLength(CharSequence text) {
            if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
                return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return text;
        }

        public Builder setContentTitle(CharSequence title) {
            contentTitle = limitLength(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            contentText = limitLength(text);
            return this;
        }

        public Builder setTicker(CharSequence text) {
            notification.tickerText = limitLength(text);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            notification.icon = icon;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            if (ongoing) {
                notification.flags |= Notification.FLAG_ONGOING_EVENT;
            } else {
                notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
            }
            return this;
        }

        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setTicker(notification.tickerText)
                    .setSmallIcon(notification.icon);
            Notification built = builder.build();
            built.flags |= notification.flags;
            return built;
        }
    }
}

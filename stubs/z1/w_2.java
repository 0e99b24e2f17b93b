// Stand-in for AndroidX MediaSessionCompat: hands on to the platform media session.
package z1;

import android.content.Context;
import android.media.session.MediaSession;

public final class w_2 {
    private final MediaSession session;

    public w_2(Context context, String tag) {
        session = new MediaSession(context, tag);
    }

    public void D(boolean active) {
        session.setActive(active);
    }

    public void C() {
        session.release();
    }
}

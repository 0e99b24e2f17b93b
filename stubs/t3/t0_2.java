// Stand-in for ExoPlayer's MediaItem.Builder under its short name.
package t3;

import android.net.Uri;

import app.media.MediaItem;
import app.media.MediaItemBuilder;

public final class t0_2 extends MediaItemBuilder {
    public Uri b;

    public MediaItem a() {
        uri = b;
        return build();
    }
}

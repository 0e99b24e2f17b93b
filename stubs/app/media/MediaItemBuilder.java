// Stand-in for ExoPlayer's MediaItem.Builder.
package app.media;

import android.net.Uri;

public class MediaItemBuilder {
    public Uri uri;

    /**
     * A null uri still gets a Config here, while ExoPlayer's builder leaves the local
     * configuration null.
     */
    public MediaItem build() {
        return new MediaItem(new MediaItem.Config(uri));
    }
}

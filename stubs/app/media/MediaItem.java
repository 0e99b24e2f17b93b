// Stand-in for ExoPlayer's MediaItem: the uri to play.
package app.media;

import android.net.Uri;

import java.util.UUID;

public final class MediaItem {
    public static final MediaItem DEFAULT = new MediaItem(null);

    // Null for an item without a uri.
    public final Config config;

    MediaItem(Config config) {
        this.config = config;
    }

    public static final class Config {
        public final Uri uri;
        // The DRM scheme; the builder sets none, so items play without DRM.
        public UUID drmConfig;

        Config(Uri uri) {
            this.uri = uri;
        }
    }
}

// Stand-in for ExoPlayer's ProgressiveMediaSource: reads its item's header through its data source and extractor.
package app.source;

import java.io.IOException;
import java.io.InputStream;

import app.drm.DrmSessionManager;
import app.media.MediaItem;
import app.upstream.DataSourceFactory;
import app.upstream.DefaultLoadErrorHandlingPolicy;
import app.media.Format;

public final class ProgressiveMediaSource {
    public interface Extractor {
        Format read(InputStream in) throws IOException;
    }

    public final MediaItem mediaItem;
    private final DataSourceFactory dataSourceFactory;
    private final Extractor extractor;

    /**
     * Unlike ExoPlayer's source, which uses them while loading, this stub ignores the DRM session
     * manager, the load error policy and the check interval.
     */
    public ProgressiveMediaSource(MediaItem mediaItem, DataSourceFactory dataSourceFactory, Extractor extractor,
                                  DrmSessionManager drmSessionManager, DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy,
                                  int continueLoadingCheckIntervalBytes) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractor = extractor;
    }

    public Format read() throws IOException {
        try (InputStream in = dataSourceFactory.open(mediaItem.config.uri)) {
            return extractor.read(in);
        }
    }
}

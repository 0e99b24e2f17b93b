// Stand-in for ExoPlayer's DRM session manager provider.
package app.drm;

import java.util.UUID;

public final class DrmSessionFactory {
    public static ConfiguredDrmSessionManager create(UUID scheme) {
        return new ConfiguredDrmSessionManager();
    }
}

// Stand-in for ExoPlayer's DefaultDrmSessionManager: nothing here decrypts.
package app.drm;

public final class ConfiguredDrmSessionManager implements DrmSessionManager {
}

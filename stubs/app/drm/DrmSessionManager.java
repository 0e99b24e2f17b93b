// Stand-in for ExoPlayer's DrmSessionManager: no DRM engine runs here.
package app.drm;

public interface DrmSessionManager {
    DrmSessionManager NONE = new DrmSessionManager() {
    };
}

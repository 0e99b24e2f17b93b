// Stand-in for the ad SDK's native ad options; a blank ad has nothing to lay out by them.
package app.ads;

public class NativeAdOptions {
    public NativeAdOptions(int version, boolean returnUrlsForImages, int imageOrientation, boolean multipleImages,
                           int adChoicesPlacement, Object videoOptions, boolean customMuteThis, int mediaAspectRatio,
                           int swipeDirection, boolean swipeToClick) {
    }
}

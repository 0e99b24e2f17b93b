// Stand-in for the ad SDK's full-screen content callback.
package app.ads;

public abstract class FullScreenCallback {
    public abstract void onAdDismissedFullScreenContent();
}

// Stand-in for the ad SDK's native ad: a blank ad with nothing to release.
package app.ads;

public class NativeAd {
    public void destroy() {
    }
}

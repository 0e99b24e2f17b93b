// Stand-in for the ad SDK's listener for a loaded native ad.
package app.ads;

public interface NativeAdListener {
    void onNativeAdLoaded(NativeAd ad);
}

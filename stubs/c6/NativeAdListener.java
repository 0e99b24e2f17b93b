// Stand-in for the ad SDK's listener for a loaded native ad.
package c6;

public interface NativeAdListener {
    void onNativeAdLoaded(b_2 ad);
}

// Stand-in for the ad SDK's wrapper of a native ad listener.
package app.ads;

public class NativeAdListenerWrapper {
    public final NativeAdListener listener;

    public NativeAdListenerWrapper(NativeAdListener listener, int kind) {
        this.listener = listener;
    }
}

// Stand-in for the ad SDK's wrapper of a native ad listener.
package n6;

import c6.NativeAdListener;

public class u0_2 {
    public final NativeAdListener listener;

    public u0_2(NativeAdListener listener, int kind) {
        this.listener = listener;
    }
}

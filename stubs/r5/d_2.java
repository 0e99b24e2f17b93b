// Stand-in for the ad SDK's native ad loader: no network, every load answers with a blank native ad.
package r5;

import android.os.Handler;
import android.os.Looper;

import app.adsapi.AdRequest;

public class d_2 {
    private final LoaderSettings settings;

    public d_2(LoaderSettings settings) {
        this.settings = settings;
    }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> settings.nativeListener.listener.onNativeAdLoaded(new c6.b_2()));
    }
}

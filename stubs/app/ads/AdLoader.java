// Stand-in for the ad SDK's native ad loader: no network, every load answers with a blank native ad.
package app.ads;

import android.os.Handler;
import android.os.Looper;

import app.adsapi.AdRequest;

public class AdLoader {
    private final LoaderSettings settings;

    public AdLoader(LoaderSettings settings) {
        this.settings = settings;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> settings.nativeListener.listener.onNativeAdLoaded(new NativeAd()));
    }
}

// Stand-in for the ad SDK's background load: the same load as on the calling thread.
package app.task;

import android.content.Context;

import app.adparcel.RequestParcels;
import app.ads.AdLoadCallback;
import app.ads.LoadListener;
import app.ads.RewardedInterstitial;
import app.adsapi.AdRequest;

public class BackgroundLoad implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final AdRequest request;
    private final AdLoadCallback callback;

    public BackgroundLoad(Context context, String adUnitId, AdRequest request, AdLoadCallback callback, int kind) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        RewardedInterstitial ad = new RewardedInterstitial(context, adUnitId);
        ad.service.load(RequestParcels.create(context, request.requestData), new LoadListener(callback, ad));
    }
}

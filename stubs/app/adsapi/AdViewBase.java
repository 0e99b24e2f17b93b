// Stand-in for the ad SDK's ad view: a blank view of the ad's size once loaded.
package app.adsapi;

import android.content.Context;
import android.widget.FrameLayout;

public class AdViewBase extends FrameLayout {
    private BannerSize adSize;

    public AdViewBase(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void load(AdRequest request) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(adSize.height * density));
    }
}

// Stand-in for the ad SDK's banner view.
package app.adsapi;

import android.content.Context;

public class BannerView extends AdViewBase {
    public BannerView(Context context) {
        super(context);
    }
}

// Stand-in for the ad service: no network, every load answers with a blank ad that shows full screen.
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import app.wrap.ObjectHolder;

public class AdService {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CallbackHolder holder;

    public void load(Object parcel, LoadListener listener) {
        // Answers later on the main thread, as a remote service would.
        mainHandler.post(listener::onAdLoaded);
    }

    public void setCallbackHolder(CallbackHolder holder) {
        this.holder = holder;
    }

    public void show(ObjectHolder activity) {
        Dialog blank = new Dialog((Activity) activity.value, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        blank.setOnDismissListener(d -> holder.contentCallback.onAdDismissedFullScreenContent());
        blank.show();
    }
}

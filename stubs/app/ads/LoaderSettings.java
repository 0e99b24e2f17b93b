// Stand-in for the ad SDK's native loader settings: the native ad listener a builder collects.
package app.ads;

import android.os.RemoteException;

public class LoaderSettings {
    public NativeAdListenerWrapper nativeListener;

    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeListener = listener;
    }

    // A blank ad neither fails nor has anything to lay out, so the ad listener and options go unused.
    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
    }

    public void setNativeAdOptions(NativeAdOptions options) throws RemoteException {
    }
}

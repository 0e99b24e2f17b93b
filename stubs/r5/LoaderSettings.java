// Stand-in for the ad SDK's native loader settings: the listeners and options a builder collects.
package r5;

import android.os.RemoteException;

import n6.s_2;
import n6.u0_2;
import w5.b2_2;

public class LoaderSettings {
    public u0_2 nativeListener;
    public b2_2 adListener;
    public s_2 options;

    public void C0(u0_2 listener) throws RemoteException {
        nativeListener = listener;
    }

    public void Q(b2_2 listener) throws RemoteException {
        adListener = listener;
    }

    public void G0(s_2 options) throws RemoteException {
        this.options = options;
    }
}

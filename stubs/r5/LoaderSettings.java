// Stand-in for the ad SDK's native loader settings: the native ad listener a builder collects.
package r5;

import android.os.RemoteException;

import n6.s_2;
import n6.u0_2;
import w5.b2_2;

public class LoaderSettings {
    public u0_2 nativeListener;

    public void C0(u0_2 listener) throws RemoteException {
        nativeListener = listener;
    }

    // A blank ad neither fails nor has anything to lay out, so the ad listener and options go unused.
    public void Q(b2_2 listener) throws RemoteException {
    }

    public void G0(s_2 options) throws RemoteException {
    }
}

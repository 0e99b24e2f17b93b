// Stand-in for the ad services' event callback.
package adservices;

import android.os.RemoteException;

public interface AdCallback {
    void onAdEvent() throws RemoteException;
}

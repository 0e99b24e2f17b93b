// Stand-in for the ad SDK's load listener as its events reach it.
package adevents;

import android.os.RemoteException;

public interface AdLoadListener {
    void onAdFailedToLoad() throws RemoteException;
}

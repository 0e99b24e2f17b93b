// Stand-in for the ad services' completion listener.
package adservices;

import android.os.RemoteException;

import java.util.List;

public interface CompletionListener {
    void onComplete(List<?> results) throws RemoteException;
}

// Stand-in for the shared store MainActivity keeps in a static slot; nothing in the app fills it.
package store;

import android.util.Log;

public final class SessionStore {
    // The composing worker tells of a run that ended without a result.
    public void sendTaskFinishNotification(String fileName) {
        Log.i("SessionStore", "Task finished without a result: " + fileName);
    }
}

/*
 * Holds process-wide shared state for thumbnail work: a handler bound to the main looper, to which
 * finished frames are posted, and a string-keyed map.
 */
package video.thumbnails;

import android.os.Looper;

import java.util.HashMap;

import common.MainThreadHandler;

public abstract class Dispatch {

    public static final MainThreadHandler mainHandler = new MainThreadHandler(Looper.getMainLooper(), 4);

    public static final HashMap<String, Object> pendingRequests = new HashMap<>();
}

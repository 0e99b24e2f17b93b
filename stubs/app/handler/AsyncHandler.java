// Stand-in for a coroutine dispatcher over a main-looper Handler: it keeps the handler work is posted to.
package app.handler;

import android.os.Handler;

public final class AsyncHandler {
    public final Handler handler;

    public AsyncHandler(Handler handler) {
        this.handler = handler;
    }
}

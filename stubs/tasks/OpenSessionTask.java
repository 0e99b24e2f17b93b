// Stand-in for the queued "open native session" step: it opens the session on the provider once there is one.
package tasks;

import common.Supplier;
import deferred.session.DeferredSessionManager;
import kotlin.jvm.functions.Function1;
import settings.SessionSettings;

public final class OpenSessionTask implements Function1 {
    public final String sessionId;
    public final String appId;
    public final long time;
    public final SessionSettings settings;
    public final int kind;

    public OpenSessionTask(String sessionId, String appId, long time, SessionSettings settings, int kind) {
        this.sessionId = sessionId;
        this.appId = appId;
        this.time = time;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object provider) {
        ((DeferredSessionManager) ((Supplier) provider).get()).deferOpenSession(sessionId, appId, time, settings);
        return null;
    }
}

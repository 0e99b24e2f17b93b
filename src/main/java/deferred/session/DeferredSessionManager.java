/*
 * Stands in for a session provider whose real implementation may be set later. Each query forwards
 * to the provider held in the delegate reference. While that reference is null, the query answers
 * with the shared NOOP session or with false. Construction hands a callback bound to this manager
 * to the registry. Open-session requests are logged and wrapped as tasks for the same registry,
 * not run here. The registry must implement Deferred, since both calls to it go through that cast.
 */
package deferred.session;

import android.util.Log;

import deferred.Deferred;

import java.util.concurrent.atomic.AtomicReference;

import fallback.NullSession;

import callbacks.ActionCallback;

import common.FormatUtils;

import tasks.OpenSessionTask;

import settings.SessionSettings;

import registry.DeferredRegistry;

public final class DeferredSessionManager implements SessionProvider {

    /**
     * One shared instance, returned by getSession whenever no delegate is set.
     */
    public static final NullSession NOOP = new NullSession();

    /**
     * Each query reads this once into a local, so its null check and forwarded call see the same
     * provider even if another thread replaces it in between.
     */
    public final AtomicReference<SessionProvider> delegate = new AtomicReference<>(null);

    public final DeferredRegistry registry;

    public DeferredSessionManager(DeferredRegistry registry) {

        this.registry = registry;

        ActionCallback callback = new ActionCallback(this, 23);

        ((Deferred) registry).whenAvailable(callback);
    }

    public final void deferOpenSession(String sessionId, String appId, long time, SessionSettings settings) {

        String message = FormatUtils.concat("Deferring native open session: ", sessionId);

        // The message is logged only when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {

            Log.v("FirebaseCrashlytics", message, null);
        }

        // Nothing is opened here; all four arguments travel in the task handed to the registry.
        OpenSessionTask task = new OpenSessionTask(sessionId, appId, time, settings, 3);

        ((Deferred) registry).whenAvailable(task);
    }

    @Override
    public final NullSession getSession(String sessionId) {

        SessionProvider session = delegate.get();

        return session == null ? NOOP : ((DeferredSessionManager) session).getSession(sessionId);
    }

    @Override
    public final boolean hasDelegate() {

        SessionProvider provider = delegate.get();

        return provider != null && ((DeferredSessionManager) provider).hasDelegate();
    }

    @Override
    public final boolean hasSession(String sessionId) {

        SessionProvider session = delegate.get();

        return session != null && ((DeferredSessionManager) session).hasSession(sessionId);
    }
}

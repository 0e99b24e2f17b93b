// Stand-in for the crash reporter's native component interface: the session queries it answers.
package deferred.session;

import fallback.NullSession;

public interface SessionProvider {
    NullSession getSession(String sessionId);

    boolean hasDelegate();

    boolean hasSession(String sessionId);
}

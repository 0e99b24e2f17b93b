/*
 * Checks that DeferredSessionManager answers with its shared NOOP session and holds opens in its
 * registry until that registry is handed a provider, then sends held and later opens on. The
 * provider is itself a DeferredSessionManager on a second registry, so the opens it receives can
 * be read back as OpenSessionTask entries from that registry's waiting entries. The two tests
 * cover a provider that arrives after the manager and one that is there before it.
 */
package deferred.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import registry.DeferredRegistry;
import settings.SessionSettings;
import tasks.OpenSessionTask;

@RunWith(RobolectricTestRunner.class)
public class DeferredSessionManagerTest {

    @Test
    public void answersNoopUntilTheProviderIsHandedInThenForwardsAndOpens() {
        DeferredRegistry registry = new DeferredRegistry();
        DeferredSessionManager manager = new DeferredSessionManager(registry);
        SessionSettings settings = new SessionSettings();
        manager.deferOpenSession("session-1", "app", 42L, settings);

        // Before the handover, getSession answers the NOOP object itself, not a new session, and
        // no session is recorded.
        assertSame(DeferredSessionManager.NOOP, manager.getSession("session-1"));
        assertFalse(manager.hasDelegate());
        assertFalse(manager.hasSession("session-1"));
        assertNull(manager.delegate.get());

        DeferredRegistry nativeRegistry = new DeferredRegistry();
        DeferredSessionManager provider = new DeferredSessionManager(nativeRegistry);
        // As the asserts below show, this one call sets the delegate and also empties the first
        // registry's queue.
        registry.provide(() -> provider);

        assertSame(provider, manager.delegate.get());
        assertEquals(0, registry.waiting.size());
        // The queued open reached the provider, which defers it in turn until its own is there.
        OpenSessionTask opened = (OpenSessionTask) nativeRegistry.waiting.get(1);
        assertEquals("session-1", opened.sessionId);
        assertEquals(42L, opened.time);
        assertSame(settings, opened.settings);
        // One made now goes to the provider at once.
        manager.deferOpenSession("session-3", "app", 43L, settings);
        assertEquals("session-3", ((OpenSessionTask) nativeRegistry.waiting.get(2)).sessionId);
        assertEquals(0, registry.waiting.size());
    }

    @Test
    public void opensAtOnceWhenTheProviderIsAlreadyThere() {
        DeferredRegistry registry = new DeferredRegistry();
        DeferredRegistry nativeRegistry = new DeferredRegistry();
        DeferredSessionManager provider = new DeferredSessionManager(nativeRegistry);
        registry.provide(() -> provider);

        // Built after the handover, the manager already has the delegate when its first open
        // comes, and nothing waits in its own registry.
        DeferredSessionManager manager = new DeferredSessionManager(registry);
        manager.deferOpenSession("session-2", "app", 7L, new SessionSettings());

        assertSame(provider, manager.delegate.get());
        assertEquals("session-2", ((OpenSessionTask) nativeRegistry.waiting.get(1)).sessionId);
    }
}

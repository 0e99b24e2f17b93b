// Stand-in for a deferred component registry: handlers wait until a provider is handed in, then run with it.
package registry;

import java.util.ArrayList;

import common.Supplier;
import deferred.Deferred;
import kotlin.jvm.functions.Function1;

public final class DeferredRegistry implements Deferred {
    public final ArrayList<Function1> waiting = new ArrayList<>();
    public Supplier provider;

    @Override
    public void whenAvailable(Function1 handler) {
        Supplier available;
        synchronized (this) {
            available = provider;
            if (available == null) {
                waiting.add(handler);
                return;
            }
        }
        handler.invoke(available);
    }

    public void provide(Supplier provider) {
        ArrayList<Function1> ready;
        synchronized (this) {
            this.provider = provider;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        // Handlers run outside the lock, in the order they were queued.
        for (Function1 handler : ready) {
            handler.invoke(provider);
        }
    }
}

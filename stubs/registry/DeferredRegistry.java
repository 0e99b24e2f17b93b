// Stand-in for a deferred component registry: handlers wait until a provider is handed in, then run with it.
package registry;

import java.util.ArrayList;

import common.Supplier;
import deferred.Deferred;
import functions.UnaryFunction;

public final class DeferredRegistry implements Deferred {
    public final ArrayList<UnaryFunction> waiting = new ArrayList<>();
    public Supplier provider;

    @Override
    public void whenAvailable(UnaryFunction handler) {
        Supplier available;
        synchronized (this) {
            available = provider;
            if (available == null) {
                waiting.add(handler);
                return;
            }
        }
        handler.call(available);
    }

    public void provide(Supplier provider) {
        ArrayList<UnaryFunction> ready;
        synchronized (this) {
            this.provider = provider;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        // Handlers run outside the lock, in the order they were queued.
        for (UnaryFunction handler : ready) {
            handler.call(provider);
        }
    }
}

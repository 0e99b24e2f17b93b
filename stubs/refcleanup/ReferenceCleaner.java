// Stand-in for a phantom-reference cleaner: each queued reference runs its cleanup once.
package refcleanup;

import java.lang.ref.ReferenceQueue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ReferenceCleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    // Holds the references themselves, which would otherwise be collected before they are queued.
    public final Set<TrackedReference> tracked = ConcurrentHashMap.newKeySet();

    public void cleanUp(TrackedReference reference) {
        if (tracked.remove(reference)) {
            reference.cleanup.run();
        }
    }
}

// Stand-in for a reference the cleaner watches: its cleanup runs after the referent is collected.
package refcleanup;

import java.lang.ref.PhantomReference;

public final class TrackedReference extends PhantomReference<Object> {
    public final Runnable cleanup;

    public TrackedReference(Object referent, ReferenceCleaner cleaner, Runnable cleanup) {
        super(referent, cleaner.queue);
        this.cleanup = cleanup;
        cleaner.tracked.add(this);
    }
}

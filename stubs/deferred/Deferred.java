// Stand-in for a value that becomes available later (a deferred provider): handlers run once it is there.
package deferred;

import kotlin.jvm.functions.Function1;

public interface Deferred {
    void whenAvailable(Function1 handler);
}

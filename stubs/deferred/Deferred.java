// Stand-in for a value that becomes available later (a deferred provider): handlers run once it is there.
package deferred;

import functions.UnaryFunction;

public interface Deferred {
    void whenAvailable(UnaryFunction handler);
}

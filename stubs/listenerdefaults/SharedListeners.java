// Stand-in for the shared listener added to tasks whose result nobody reads.
package listenerdefaults;

import tasks.TaskCallback;

public final class SharedListeners {
    public static final TaskCallback DEFAULT_LISTENER = () -> {
    };
}

// Stand-in for WorkManager's settable future: i sets the value, j the failure, get waits for either.
package workfuture;

import java.util.concurrent.CompletableFuture;

public final class WorkFuture extends CompletableFuture<Object> {

    public boolean i(Object value) {
        return complete(value);
    }

    public boolean j(Throwable failure) {
        return completeExceptionally(failure);
    }

    @Override
    public Object get() {
        return join();
    }
}

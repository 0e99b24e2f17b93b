// Stand-in for WorkManager's settable future: set sets the value, setException the failure, get waits for either.
package workfuture;

import java.util.concurrent.CompletableFuture;

public final class WorkFuture extends CompletableFuture<Object> {

    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable failure) {
        return completeExceptionally(failure);
    }

    @Override
    public Object get() {
        return join();
    }
}

// Stand-in for Kotlin's lazy value (kotlin.Lazy): the initializer runs once, on the first getValue().
package observable;

import functions.DeleteRequest;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ObservableLiveData {
    private final Lazy<Object> value;

    public ObservableLiveData(DeleteRequest initializer) {
        this.value = LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return value.getValue();
    }
}

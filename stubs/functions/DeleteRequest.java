// Stand-in for Kotlin's no-argument function type (kotlin.jvm.functions.Function0), with the other names its callers use.
package functions;

import kotlin.jvm.functions.Function0;

public interface DeleteRequest extends Function0<Object> {

    default Object execute() {
        return invoke();
    }

    default void proceed() {
        invoke();
    }

    default void a() {
        invoke();
    }
}

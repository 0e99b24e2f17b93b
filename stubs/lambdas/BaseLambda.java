// Stand-in for the Kotlin lambda base class (kotlin.jvm.internal.Lambda): it knows its arity.
package lambdas;

import kotlin.jvm.internal.Lambda;

public abstract class BaseLambda extends Lambda<Object> {
    public BaseLambda(int arity) {
        super(arity);
    }
}

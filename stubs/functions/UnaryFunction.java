// Stand-in for Kotlin's one-argument function type (kotlin.jvm.functions.Function1).
package functions;

public interface UnaryFunction {
    Object call(Object value);
}

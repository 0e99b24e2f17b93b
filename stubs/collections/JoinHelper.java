// Stand-in for Kotlin's Iterable.joinTo (kotlin.collections.CollectionsKt).
package collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class JoinHelper {
    public static Appendable joinTo(Iterable values, Appendable buffer, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform) {
        return CollectionsKt.joinTo(values, buffer, separator, prefix, postfix, limit, truncated, transform);
    }
}

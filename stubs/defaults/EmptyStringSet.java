// Stand-in for Kotlin's shared empty set (kotlin.collections.EmptySet).
package defaults;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class EmptyStringSet {
    public static final Set INSTANCE = SetsKt.emptySet();
}

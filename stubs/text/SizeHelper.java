// Stand-in for Kotlin's collection size guess (collectionSizeOrDefault, 10 when the size is unknown).
package text;

import kotlin.collections.CollectionsKt;

public final class SizeHelper {
    public static int sizeOrDefault(Iterable values) {
        return CollectionsKt.collectionSizeOrDefault(values, 10);
    }
}

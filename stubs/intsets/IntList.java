// Stand-in for Kotlin's set builder of table ids (kotlin.collections.builders.SetBuilder).
package intsets;

import java.util.LinkedHashSet;

public final class IntList extends LinkedHashSet<Integer> {
}

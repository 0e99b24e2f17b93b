// Stand-in for AndroidX SafeIterableMap: an insertion-ordered map whose iterator survives removals.
package arch;

import java.util.LinkedHashMap;

public final class SafeIterableMap extends LinkedHashMap<Object, Object> {
    public MapIterator iterator() {
        return new MapIterator(this);
    }
}

// Stand-in for AndroidX SafeIterableMap's iterator: walks the entries present at its start, skipping those removed since.
package arch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class MapIterator implements Iterator<Map.Entry<Object, Object>> {
    private final Map<Object, Object> map;
    private final Iterator<Map.Entry<Object, Object>> entries;
    private Map.Entry<Object, Object> next;

    MapIterator(Map<Object, Object> map) {
        this.map = map;
        this.entries = new ArrayList<>(map.entrySet()).iterator();
    }

    @Override
    public boolean hasNext() {
        while (next == null && entries.hasNext()) {
            Map.Entry<Object, Object> entry = entries.next();
            if (map.containsKey(entry.getKey())) {
                next = entry;
            }
        }
        return next != null;
    }

    @Override
    public Map.Entry<Object, Object> next() {
        hasNext();
        Map.Entry<Object, Object> entry = next;
        next = null;
        return entry;
    }
}

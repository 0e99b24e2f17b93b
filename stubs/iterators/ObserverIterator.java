// Stand-in for Room's safe iterable map iterator: it walks a copy of the entries, so observers may come and go meanwhile.
package iterators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ObserverIterator implements Iterator<Map.Entry> {
    private final Iterator<Map.Entry> entries;

    public ObserverIterator(Map<?, ?> map) {
        this.entries = new ArrayList<Map.Entry>(map.entrySet()).iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry next() {
        return entries.next();
    }
}

// Stand-in for Kotlin's sequence of the ranges between delimiters in a text (what split and lines walk).
package text;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

public final class RangeSequence implements Sequence<IntRange> {
    public final CharSequence text;
    public final String[] delimiters;
    public final boolean ignoreCase;
    public final int limit;

    public RangeSequence(CharSequence text, String[] delimiters, boolean ignoreCase, int limit) {
        this.text = text;
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
        this.limit = limit;
    }

    @Override
    public Iterator<IntRange> iterator() {
        String source = text.toString();
        ArrayList<IntRange> ranges = new ArrayList<>();
        int start = 0;
        // A limit of 0 means no limit; otherwise the last range takes the rest of the text.
        while (limit == 0 || ranges.size() < limit - 1) {
            int at = -1;
            String found = null;
            // The earliest match wins; at one index the first delimiter listed wins.
            for (int i = start; i < source.length() && found == null; i++) {
                for (String delimiter : delimiters) {
                    if (source.regionMatches(ignoreCase, i, delimiter, 0, delimiter.length())) {
                        at = i;
                        found = delimiter;
                        break;
                    }
                }
            }
            if (found == null) {
                break;
            }
            ranges.add(new IntRange(start, at - 1));
            start = at + found.length();
        }
        ranges.add(new IntRange(start, source.length() - 1));
        return ranges.iterator();
    }
}

// Stand-in for Kotlin's string helpers (kotlin.text.StringsKt) under the name its callers give it.
package text;

import kotlin.text.StringsKt;

public final class Mp4Composer {

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static RangeSequence delimitedRanges(CharSequence text, String[] delimiters, boolean ignoreCase, int limit) {
        return new RangeSequence(text, delimiters, ignoreCase, limit);
    }
}

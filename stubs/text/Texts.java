// Stand-in for Kotlin's split of a text on string delimiters (kotlin.text.StringsKt.split).
package text;

import java.util.List;

import kotlin.text.StringsKt;

public final class Texts {
    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}

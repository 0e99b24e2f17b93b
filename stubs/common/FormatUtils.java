// Stand-in for Kotlin's string concatenation helper (what "a" + b compiles to in some builds).
package common;

public final class FormatUtils {
    public static String concat(String first, Object second) {
        return first + second;
    }
}

// Stand-in for ExoPlayer's Util: the SDK level and null-safe equality.
package app.util;

import android.os.Build;

import java.util.Objects;

public final class Util {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    public static boolean isEquivalent(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

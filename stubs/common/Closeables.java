// Stand-in for Kotlin's use {} helpers (kotlin.io.CloseableKt) and the build step of a set builder.
package common;

import java.io.Closeable;
import java.util.Set;

import kotlin.io.CloseableKt;

public final class Closeables {

    // Closes without hiding the exception that ended the block, if any.
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    // The builder here is a plain set already, so building hands it back as it is.
    public static Set seal(Set builder) {
        return builder;
    }
}

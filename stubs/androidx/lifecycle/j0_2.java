// Stand-in for Kotlin's identity line transform (what trimIndent applies when no indent is added).
package androidx.lifecycle;

public final class j0_2 {
    public static final j0_2 x = new j0_2();

    public Object b(Object line) {
        return line;
    }
}

// Stand-in for Kotlin's identity line transform (what trimIndent applies when no indent is added).
package text;

public final class IdentityLineTransform {
    public static final IdentityLineTransform INSTANCE = new IdentityLineTransform();

    public Object invoke(Object line) {
        return line;
    }
}

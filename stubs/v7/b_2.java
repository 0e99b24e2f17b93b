// Stand-in for the Kotlin runtime's null checks under their short name: util.Checks, with the short member names its callers use.
package v7;

public class b_2 extends util.Checks {

    public static void g(Object value) {
        checkNotNull(value);
    }

    public static void j(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void x0(String name) {
        throwUninitialized(name);
    }
}

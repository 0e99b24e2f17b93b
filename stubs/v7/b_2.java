// Stand-in for the Kotlin runtime's null checks under their short name: the same class as util.Checks.
package v7;

public class b_2 extends util.Checks {
}

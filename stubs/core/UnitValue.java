// Stand-in for Kotlin's Unit (kotlin.Unit): the one value a function without a result returns.
package core;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}

// Stand-in for the composer's FillMode enum as Kotlin compiles it: codes 1 to 3.
package videocompose;

public final class FillMode {
    private static final String[] NAMES = {"PRESERVE_ASPECT_FIT", "PRESERVE_ASPECT_CROP", "CUSTOM"};

    public static String nameOf(int fillMode) {
        return NAMES[fillMode - 1];
    }
}

// Stand-in for the composer's Rotation enum as Kotlin compiles it: codes 1 to 4 are NORMAL and 90, 180 and 270 degrees.
package videocompose;

import java.util.Arrays;

public final class Rotation {
    private static final String[] NAMES = {"NORMAL", "ROTATION_90", "ROTATION_180", "ROTATION_270"};

    // A turn that is not a quarter turn is normal.
    public static int fromDegrees(int degrees) {
        int turn = degrees % 360;
        return turn % 90 == 0 && turn >= 0 ? turn / 90 + 1 : 1;
    }

    public static int toDegrees(int rotation) {
        return (rotation - 1) * 90;
    }

    public static String nameOf(int rotation) {
        return NAMES[rotation - 1];
    }

    // A name that is no rotation throws, as an enum's valueOf does.
    public static int valueOf(String name) {
        int index = Arrays.asList(NAMES).indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("No enum constant Rotation." + name);
        }
        return index + 1;
    }
}

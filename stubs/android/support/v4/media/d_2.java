// Stand-in for Kotlin enum helpers merged under one short name: the composer's rotation and fill-mode codes, the sequential executor's state names.
package android.support.v4.media;

import java.util.Arrays;

public final class d_2 {
    // Rotation codes 1 to 4 are these names and 0, 90, 180 and 270 degrees.
    private static final String[] ROTATIONS = {"NORMAL", "ROTATION_90", "ROTATION_180", "ROTATION_270"};
    private static final String[] FILL_MODES = {"PRESERVE_ASPECT_FIT", "PRESERVE_ASPECT_CROP", "CUSTOM"};
    private static final String[] EXECUTOR_STATES = {"IDLE", "QUEUING", "QUEUED", "RUNNING"};

    // Degrees to a rotation code; a turn that is not a quarter turn is normal.
    public static int d(int degrees) {
        int turn = degrees % 360;
        return turn % 90 == 0 && turn >= 0 ? turn / 90 + 1 : 1;
    }

    public static int f(int rotation) {
        return (rotation - 1) * 90;
    }

    public static String A(int rotation) {
        return ROTATIONS[rotation - 1];
    }

    // A name that is no rotation throws, as an enum's valueOf does.
    public static int G(String name) {
        int index = Arrays.asList(ROTATIONS).indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("No enum constant Rotation." + name);
        }
        return index + 1;
    }

    public static String z(int fillMode) {
        return FILL_MODES[fillMode - 1];
    }

    public static String F(int state) {
        return EXECUTOR_STATES[state - 1];
    }
}

package app.player;

/**
 * Holds a single resource id, so only index 0 is valid.
 */
public abstract class ThemeAttrs {
    // Theme attribute resource ids
    public static final int[] resIds = new int[]{
            2130969104
    };
}

package app.player;

/**
 * Both static slots start null; nothing here assigns them, so readers must allow for null.
 */
public final class VideoViewModels extends androidx.lifecycle.b0_2 {

    public static VideoViewModels sharedInstance;

    public static VideoViewModels instance;

}

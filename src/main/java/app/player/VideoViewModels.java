package app.player;

/**
 * Both static slots start null; nothing here assigns them, so readers must allow for null.
 */
public final class VideoViewModels extends androidx.lifecycle.b0_2 {

    public static VideoViewModels sharedInstance;

    public static VideoViewModels instance;

    // VideoDetail requests: posted by the adapter and by a finished operation, opened by MainActivity.
    private static final androidx.lifecycle.x_2 videoDetail = new androidx.lifecycle.x_2();

    // Percent done of the running operation, shown by MainActivity and the task list.
    private static final androidx.lifecycle.x_2 progress = new androidx.lifecycle.x_2();

    public static androidx.lifecycle.x_2 videoDetailLiveData() {
        return videoDetail;
    }

    public static androidx.lifecycle.x_2 progressLiveData() {
        return progress;
    }

}

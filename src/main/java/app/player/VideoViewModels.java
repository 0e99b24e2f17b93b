package app.player;

/**
 * sharedInstance starts null and nothing assigns it. instance is made on first use and cleared by
 * MainActivity.onDestroy, so a new main screen starts with neither request nor progress.
 */
public final class VideoViewModels extends androidx.lifecycle.ViewModel {

    public static VideoViewModels sharedInstance;

    public static VideoViewModels instance;

    // VideoDetail requests: posted by the adapter and by a finished operation, opened by MainActivity.
    private final androidx.lifecycle.x_2 videoDetail = new androidx.lifecycle.x_2();

    // Percent done of the running operation, shown by MainActivity and the task list.
    private final androidx.lifecycle.x_2 progress = new androidx.lifecycle.x_2();

    private static synchronized VideoViewModels current() {
        if (instance == null) {
            instance = new VideoViewModels();
        }
        return instance;
    }

    public static androidx.lifecycle.x_2 videoDetailLiveData() {
        return current().videoDetail;
    }

    public static androidx.lifecycle.x_2 progressLiveData() {
        return current().progress;
    }

}

package app.player;

/**
 * sharedInstance starts null and nothing assigns it. instance is made on first use and cleared by
 * MainActivity.onDestroy, so a new main screen starts with neither request nor progress.
 */
public final class VideoViewModels extends androidx.lifecycle.ViewModel {

    public static VideoViewModels sharedInstance;

    public static VideoViewModels instance;

    // VideoDetail requests: posted by the adapter and by a finished operation, opened by MainActivity.
    private final androidx.lifecycle.MutableLiveData videoDetail = new androidx.lifecycle.MutableLiveData();

    // Percent done of the running operation, shown by MainActivity and the task list.
    private final androidx.lifecycle.MutableLiveData progress = new androidx.lifecycle.MutableLiveData();

    private static synchronized VideoViewModels current() {
        if (instance == null) {
            instance = new VideoViewModels();
        }
        return instance;
    }

    public static androidx.lifecycle.MutableLiveData videoDetailLiveData() {
        return current().videoDetail;
    }

    public static androidx.lifecycle.MutableLiveData progressLiveData() {
        return current().progress;
    }

}

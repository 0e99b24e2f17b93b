package composecallbacks;

import android.util.Log;

import app.player.VideoViewModels;
import kotlin.jvm.internal.Ref;

/**
 * Mp4ParserWorker's composer listener: mode 0 flips, 1 rotates, 2 scales. completed and canceled
 * are the worker's own flags, so setting completed ends its wait.
 */
public final class ComposeListener {
    public final Ref.BooleanRef completed;
    public final Ref.BooleanRef canceled;
    public final int mode;

    public ComposeListener(Ref.BooleanRef completed, Ref.BooleanRef canceled, int mode) {
        this.completed = completed;
        this.canceled = canceled;
        this.mode = mode;
    }

    // Every mode shows the same percentage, e.g. 0.4 gives 40, in the banner and the task list.
    public final void onProgress(double progress) {
        VideoViewModels.progressLiveData().postValue((int) (progress * 100));
    }

    // A failed run leaves no output, so the worker handles it as it handles a cancel.
    public final void onFailed(Exception ex) {
        Log.e("failed", "mode " + mode, ex);
        completed.element = true;
        canceled.element = true;
    }
}

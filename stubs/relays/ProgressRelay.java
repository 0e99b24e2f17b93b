// Stand-in for small composer callbacks merged under one class, chosen by kind: 26 hands the engine's progress to the composer's listener.
package relays;

import androidx.activity.LibraryRunnable;

import videocompose.VideoComposer;

public final class ProgressRelay {
    public final Object target;

    public ProgressRelay(Object target, int kind) {
        this.target = target;
    }

    // Kind 26 is the only one built; its target is the composer's start body (LibraryRunnable kind 13).
    public void onProgress(double progress) {
        VideoComposer composer = (VideoComposer) ((LibraryRunnable) target).target;
        if (composer.listener != null) {
            composer.listener.onProgress(progress);
        }
    }
}

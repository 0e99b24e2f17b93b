// Stand-in for BottomSheetBehavior's settle runnable holder: keeps one frame callback posted until the sheet reaches its target state.
package sheetsettling;

import android.view.View;

import androidx.activity.LibraryRunnable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SettlingTracker {
    public final BottomSheetBehavior behavior;
    private final View sheet;
    public boolean posted;
    public int targetState;

    public SettlingTracker(BottomSheetBehavior behavior, View sheet) {
        this.behavior = behavior;
        this.sheet = sheet;
    }

    public void continueSettlingTo(int state) {
        targetState = state;
        if (!posted) {
            sheet.postOnAnimation(new LibraryRunnable(this, 22));
            posted = true;
        }
    }
}

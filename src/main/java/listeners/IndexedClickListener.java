package listeners;

import android.view.View;

import com.pritelio.commonplayercode.MainActivity;

import app.player.TasksDialogFragment;

/**
 * One click listener class for several owners; kind picks the body. Kind 7 is MainActivity's
 * pending-work banner.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7:
                // The banner opens the task list under the same tag the dialog buttons use.
                MainActivity activity = (MainActivity) target;
                new TasksDialogFragment().show(activity.getSupportFragmentManager(), "tasklist");
                break;
        }
    }
}

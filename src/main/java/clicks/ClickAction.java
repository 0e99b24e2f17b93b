package clicks;

import android.view.View;

import app.player.TasksDialogFragment;
import app.player.VideoViewHolder;

/**
 * One click listener class for several owners; kind picks the body. Kind 6 is the task list's go
 * back button, kind 8 the "Capture Video" row.
 */
public final class ClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6:
                ((TasksDialogFragment) target).dismiss();
                break;
            case 8:
                // The capture row's hidden action button holds the capture listener, so a tap
                // anywhere on the row goes through it.
                ((VideoViewHolder) target).addToTaskButton.performClick();
                break;
        }
    }
}

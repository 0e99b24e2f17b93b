/*
 * Routes a dialog button press by mode. Modes 0, 1 and 2 all dismiss the dialog and then show a
 * new TasksDialogFragment on the activity's support fragment manager under the tag "tasklist". Any
 * other mode runs a stored callback. Mode and target are fixed at construction.
 */
package app.player;

import android.content.DialogInterface;

import com.pritelio.commonplayercode.MainActivity;

/**
 * Handles dialog button presses. Modes 0 to 2 require target to be a MainActivity; any other mode
 * requires a kotlin.jvm.functions.Function0 or null. A mismatched target fails with a ClassCastException.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                util.Checks.checkNotNullParameter(activity, "this$0");
                dialogInterface.dismiss();
                // Each press creates a fresh TasksDialogFragment instance; nothing here looks for
                // one already shown under "tasklist".
                new TasksDialogFragment().show(activity.getSupportFragmentManager(), "tasklist");
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) target;
                util.Checks.checkNotNullParameter(activity, "this$0");
                dialogInterface.dismiss();
                new TasksDialogFragment().show(activity.getSupportFragmentManager(), "tasklist");
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) target;
                util.Checks.checkNotNullParameter(activity, "this$0");
                dialogInterface.dismiss();
                new TasksDialogFragment().show(activity.getSupportFragmentManager(), "tasklist");
                return;
            }
            default: {
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) target;
                // In the default mode a null target makes the press do nothing here.
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
        }
    }

    public final int mode;
    public final Object target;

    /**
     * target is stored as Object and cast only on click, so a type that does not fit the mode
     * fails at click time, not here.
     */
    public DialogActionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}

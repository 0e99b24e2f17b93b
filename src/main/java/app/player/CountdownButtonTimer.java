/*
 * Five-second countdown shown on a dialog button. Every 100 ms it rewrites the button text as the
 * label followed by the seconds left. When time runs out it dismisses the dialog and hands the
 * action to AppOpenAdManager.setShowCallback.
 */
package app.player;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.Button;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import compat.ConfirmDialog;

/** Counts down on the dialog's button and runs the action when the time is up. */
public final class CountdownButtonTimer extends CountDownTimer {
    public final CharSequence label;
    public final Button button;
    public final DialogInterface dialog;
    public final AppOpenAdManager owner;
    public final Function0 action;

    public CountdownButtonTimer(
        Button button,
        CharSequence label,
        DialogInterface dialog,
        AppOpenAdManager owner,
        Function0 action
    ) {
        super(5000L, 100L);
        this.button = button;
        this.label = label;
        this.dialog = dialog;
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onFinish() {
        // If the dialog was already closed, the action is not run; the dialog must be a
        // ConfirmDialog for this cast.
        if (((ConfirmDialog) this.dialog).isShowing()) {
            this.dialog.dismiss();
            AppOpenAdManager.setShowCallback(owner, action);
        }
    }

    @Override
    public final void onTick(long msUntilDone) {
        // Seconds are rounded down, then raised by one, so the count never shows 0 while running:
        // 4300 ms left gives (5) and 800 ms gives (1).
        String format = String.format(
                Locale.getDefault(),
                "%s (%d)",
                new Object[]{
                        this.label,
                        Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(msUntilDone) + 1)
                }
        );
        this.button.setText(format);
    }
}

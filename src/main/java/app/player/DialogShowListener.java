/*
 * When a ConfirmDialog is shown, takes its positive button and that button's current text and
 * starts a CountdownButtonTimer on them. The button then counts down, and the action runs if the
 * dialog is still open after five seconds.
 */
package app.player;

import android.content.DialogInterface;
import android.widget.Button;

import kotlin.jvm.functions.Function0;
import util.Checks;
import compat.ConfirmDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AppOpenAdManager owner;
    public final Function0 action;

    public DialogShowListener(AppOpenAdManager owner, Function0 action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Checks.checkParameter(dialog, "dialog");
        Button defaultButton = ((ConfirmDialog) dialog).controller.positiveButton;
        Checks.checkExpression(
            defaultButton,
            "dialog as AlertDialog).g…nterface.BUTTON_POSITIVE)"
        );
        // The text is read before the timer starts changing it, so each tick can rebuild it from
        // the original label.
        CharSequence text = defaultButton.getText();
        Checks.checkExpression(text, "defaultButton.text");
        new CountdownButtonTimer(defaultButton, text, dialog, this.owner, this.action).start();
    }
}

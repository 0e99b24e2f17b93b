/*
 * Dialog click handler that passes its stored action to AppOpenAdManager.setShowCallback for its
 * owner, whichever button was pressed; the listener itself does not dismiss the dialog.
 */
package app.player;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final AppOpenAdManager owner;
    public final Function0 action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppOpenAdManager owner = this.owner;
        AppOpenAdManager.setShowCallback(owner, action);
    }

    public ConfirmClickListener(AppOpenAdManager owner, Function0 action) {
        this.owner = owner;
        this.action = action;
    }
}

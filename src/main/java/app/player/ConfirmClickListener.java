package app.player;

import android.content.DialogInterface;

import functions.DeleteRequest;

/**
 * Hands the delete request to the owner's setShowCallback for any button this listener is attached
 * to.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final AppOpenAdManager owner;
    public final DeleteRequest action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppOpenAdManager owner = this.owner;
        AppOpenAdManager.setShowCallback(owner, action);
    }

    public ConfirmClickListener(AppOpenAdManager owner, DeleteRequest action) {
        this.owner = owner;
        this.action = action;
    }
}

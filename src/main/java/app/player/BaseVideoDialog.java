package app.player;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import checks.Checks;

/**
 * Holds the VideoDetail this dialog works with.
 */
public class BaseVideoDialog extends DialogFragment {
    public VideoDetail detail;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Checks.checkParameter(dialogInterface, "dialog");
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Checks.checkParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
    }
}

/*
 * Click handler whose behavior depends on mode: modes 0 and 1 leave the dialog open, and every
 * other value, including unknown ones, dismisses it. The button index passed to onClick is not
 * used.
 */
package app.player;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
            case 1:
                break;
            case 2:
                dialogInterface.dismiss();
                break;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                {
                    dialogInterface.dismiss();
                    return;
                }
            default:
                dialogInterface.dismiss();
                return;
        }
    }

    public DialogButtonListener(int mode) {
        this.mode = mode;
    }
}

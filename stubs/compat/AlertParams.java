// Stand-in for AndroidX AlertController.AlertParams: what a builder collects for its dialog.
package compat;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Holds values only; AndroidX's AlertParams also applies them to a dialog.
 */
public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public boolean cancelable = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}

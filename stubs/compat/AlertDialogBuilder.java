// Stand-in for AndroidX AlertDialog.Builder: collects the params, then makes the dialog.
package compat;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class AlertDialogBuilder {
    public final AlertParams params;
    private final int theme;

    public AlertDialogBuilder(Context context) {
        this(context, 0);
    }

    // Theme 0 takes the context theme's alert dialog style.
    public AlertDialogBuilder(Context context, int theme) {
        this.params = new AlertParams(context);
        this.theme = theme;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    // Back and a tap outside cancel the dialog, as they do unless a caller says otherwise.
    public AlertDialogBuilder withDefaults() {
        params.cancelable = true;
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        params.view = view;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return this;
    }

    // A lone button that leaves the dialog.
    public AlertDialogBuilder setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public AlertDialogBuilder positive(DialogInterface.OnClickListener listener) {
        return setPositiveButton(params.context.getText(android.R.string.ok), listener);
    }

    public AlertDialogBuilder negative(DialogInterface.OnClickListener listener) {
        return setNegativeButton(params.context.getText(android.R.string.cancel), listener);
    }

    /**
     * Unlike the AndroidX builder, whose create also sets a neutral button, list items and the
     * cancel, dismiss and key listeners, this one carries only a title, message, view and two
     * buttons.
     */
    public ConfirmDialog create() {
        ConfirmDialog dialog = new ConfirmDialog(params.context, theme);
        dialog.setTitle(params.title);
        dialog.setMessage(params.message);
        dialog.controller.customView = params.view;
        if (params.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        }
        dialog.setCancelable(params.cancelable);
        dialog.setCanceledOnTouchOutside(params.cancelable);
        return dialog;
    }
}

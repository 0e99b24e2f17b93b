// Stand-in for AndroidX AlertDialog on the platform's: its custom view and buttons are kept by the controller.
package compat;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

public final class ConfirmDialog extends AlertDialog {
    public final DialogController controller = new DialogController();

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    public void close() {
        dismiss();
    }

    // Runs inside show(): the view set on the controller goes in first, the buttons exist after.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (controller.customView != null) {
            setView(controller.customView);
        } else if (controller.customViewLayoutId != 0) {
            setView(getLayoutInflater().inflate(controller.customViewLayoutId, null));
        }
        super.onCreate(savedInstanceState);
        controller.positiveButton = getButton(BUTTON_POSITIVE);
    }
}

/*
 * Handles the two buttons of a storage permission dialog; the value of which picks the button.
 * Kind 0 checks the storage permission that fits the running Android version, asks for it only if
 * it is missing, and closes the dialog. Any other kind shows a long toast saying permission was
 * not granted, then closes the dialog.
 */
package app.player;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.pritelio.commonplayercode.MainActivity;

import util.Checks;
import content.PermissionHelper;

public final class PermissionClickListener implements View.OnClickListener {

    public PermissionClickListener(MainActivity mainActivity, compat.ConfirmDialog confirmDialog, int i) {
        this.which = i;
        this.activity = mainActivity;
        this.dialog = confirmDialog;
    }

    public final MainActivity activity;

    public final int which;
    public final compat.ConfirmDialog dialog;

    @Override
    public void onClick(View view) {
        final boolean gotPermission;
        switch (which){
            case 0:
                BaseVideoDialog baseVideoDialog = MainActivity.sharedVideoHelper;
                Checks.checkParameter(activity,"this$0");
                Checks.checkParameter(dialog,"$dialog");
                String accessPermission;
                // From Android 10 (Q) on, the read permission is checked; older versions check the
                // write permission instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    accessPermission = "android.permission.READ_EXTERNAL_STORAGE";
                } else {
                    final String DIR = "android.permission.WRITE_EXTERNAL_STORAGE";
                    accessPermission = DIR;
                }
                if (PermissionHelper.checkPermission(activity, accessPermission)
                        == PackageManager.PERMISSION_GRANTED)
                    gotPermission = true;
                else
                    gotPermission = false;

                // The request is sent with request code 52. The dialog closes right away, without
                // waiting for the user's answer.
                if (!gotPermission) {

                    PermissionHelper.requestPermissions(activity, new String[]{accessPermission}, 52);

                }
                dialog.close();
                break;
            default:
                baseVideoDialog = MainActivity.sharedVideoHelper;
                Checks.checkParameter(activity,"this$0");
                Checks.checkParameter(dialog,"$dialog");
                Toast.makeText(activity, "Permission not granted", Toast.LENGTH_LONG).show();
                dialog.close();
                break;
        }
    }
}

// Stand-in for AndroidX ContextCompat/ActivityCompat permission calls.
package content;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public final class PermissionHelper {
    // 0 is PackageManager.PERMISSION_GRANTED, -1 denied.
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    // The answer comes to the activity's onRequestPermissionsResult with requestCode.
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

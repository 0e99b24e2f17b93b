// Stand-in for AndroidX ActivityResultRegistry: one request code a key, and the callback its result goes to.
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.util.HashMap;

import contracts.StartForResult;

public final class ActivityResultRegistry {
    // Above the codes the app passes by hand (52 for permissions).
    private static final int FIRST_CODE = 0x10000;
    private final HashMap<String, Integer> codes = new HashMap<>();
    private final HashMap<Integer, ActivityResultLauncher> launchers = new HashMap<>();

    public ActivityResultLauncher register(String key, ComponentActivity owner, StartForResult contract, ActivityResultCallback callback) {
        Integer code = codes.get(key);
        if (code == null) {
            code = FIRST_CODE + codes.size();
            codes.put(key, code);
        }
        ActivityResultLauncher launcher = new ActivityResultLauncher(owner, code, contract, callback);
        launchers.put(code, launcher);
        return launcher;
    }

    public boolean dispatch(int requestCode, int resultCode, Intent data) {
        ActivityResultLauncher launcher = launchers.get(requestCode);
        if (launcher == null) {
            return false;
        }
        launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode, data));
        return true;
    }
}

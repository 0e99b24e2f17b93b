// Stand-in for AndroidX ActivityResultLauncher: starts the contract's intent for a result under its request code.
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import contracts.StartForResult;

public final class ActivityResultLauncher {
    final ComponentActivity owner;
    final int requestCode;
    final StartForResult contract;
    final ActivityResultCallback callback;

    ActivityResultLauncher(ComponentActivity owner, int requestCode, StartForResult contract, ActivityResultCallback callback) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Intent input) {
        // Starts the activity directly; AndroidX launches through the registry's onLaunch.
        owner.startActivityForResult(contract.createIntent(owner, input), requestCode);
    }
}

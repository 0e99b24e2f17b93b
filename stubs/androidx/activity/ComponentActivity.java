// Stand-in for AndroidX ComponentActivity: an activity with a lifecycle its LiveData observers follow, and launchers for activity results.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.k_2;

import java.util.concurrent.atomic.AtomicInteger;

public class ComponentActivity extends Activity {
    public final LifecycleRegistry x = new LifecycleRegistry(this);
    // Numbers the keys of the launchers registered here.
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    public final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry();

    public static void superOnBackPressed(ComponentActivity activity) {
        activity.finishOnBack();
    }

    private void finishOnBack() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        new LibraryRunnable(this, 0).run();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.i0(k_2.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        x.i0(k_2.ON_START);
        g0_2.get().activityStarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        x.i0(k_2.ON_RESUME);
        g0_2.get().activityResumed();
    }

    @Override
    protected void onPause() {
        x.i0(k_2.ON_PAUSE);
        g0_2.get().activityPaused();
        super.onPause();
    }

    @Override
    protected void onStop() {
        x.i0(k_2.ON_STOP);
        g0_2.get().activityStopped();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        x.i0(k_2.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!activityResultRegistry.dispatch(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

// Stand-in for AndroidX FragmentActivity: an activity whose fragments the platform fragment manager keeps.
package androidx.fragment.app;

import android.app.FragmentManager;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}

// Stand-in for AndroidX AppCompatActivity: a fragment activity whose action bar and menu inflater its delegate keeps.
package compat;

import android.view.MenuInflater;

import androidx.fragment.app.FragmentActivity;

public class CompatActivity extends FragmentActivity {
    // Set while a toolbar stands in for the action bar.
    public Object actionBarCallback;
    private CompatDelegate delegate;

    public CompatDelegate getCompatDelegate() {
        if (delegate == null) {
            delegate = new CompatDelegate(this);
        }
        return delegate;
    }

    // Dropped by the delegate when the action bar changes, then made again here.
    @Override
    public MenuInflater getMenuInflater() {
        CompatDelegate compatDelegate = getCompatDelegate();
        if (compatDelegate.menuInflater == null) {
            compatDelegate.menuInflater = new MenuInflater(this);
        }
        return compatDelegate.menuInflater;
    }
}

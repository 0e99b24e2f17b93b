// Stand-in for AndroidX AppCompatDelegate: the host activity's action bar, title and menu inflater.
package compat;

import android.app.Activity;
import android.view.MenuInflater;

import util.Checks;

public final class CompatDelegate {
    public final Object host;
    // The activity itself takes the panel and menu calls.
    public final CompatActivity windowCallback;
    public Checks actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;

    public CompatDelegate(CompatActivity activity) {
        this.host = activity;
        this.windowCallback = activity;
    }

    // A theme with a window action bar gives the activity one from the window decor.
    public void initActionBar() {
        if (actionBar == null && ((Activity) host).getActionBar() != null) {
            actionBar = new DecorActionBar();
        }
    }

    public void invalidateMenu() {
        if (actionBar instanceof ToolbarBar) {
            ((ToolbarBar) actionBar).invalidateMenu();
        } else {
            ((Activity) host).invalidateOptionsMenu();
        }
    }
}

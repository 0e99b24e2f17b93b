// Stand-in for AndroidX ToolbarActionBar: a toolbar acting as the action bar, its menu built and answered through the window callback.
package compat;

import android.view.Menu;
import android.view.Window;
import android.widget.Toolbar;

import androidx.activity.LibraryRunnable;

import util.Checks;

public final class ToolbarBar extends Checks {
    public final Toolbar toolbar;
    public final Window.Callback windowCallback;
    // A tapped item goes to the activity as an options item.
    public final Toolbar.OnMenuItemClickListener menuCallback;
    private final LibraryRunnable menuInvalidator = new LibraryRunnable(this, 1);

    public ToolbarBar(Toolbar toolbar, CharSequence title, Window.Callback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
        this.menuCallback = item -> windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        toolbar.setTitle(title);
        toolbar.setOnMenuItemClickListener(menuCallback);
    }

    public Menu getMenu() {
        return toolbar.getMenu();
    }

    // Rebuilt on the next frame, once however often it is asked for.
    public void invalidateMenu() {
        toolbar.removeCallbacks(menuInvalidator);
        toolbar.postOnAnimation(menuInvalidator);
    }

    @Override
    public void destroy() {
        toolbar.removeCallbacks(menuInvalidator);
    }
}

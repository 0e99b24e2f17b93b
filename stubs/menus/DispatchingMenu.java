// Stand-in for AndroidX MenuBuilder's item-change dispatch, paused while a menu is rebuilt.
package menus;

import android.view.Menu;

public interface DispatchingMenu extends Menu {
    void stopDispatchingItemsChanged();

    void startDispatchingItemsChanged();
}

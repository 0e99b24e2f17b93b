// Stand-in for AndroidX ActionMenuPresenter: opens the overflow of its menu view.
package androidx.appcompat.widget;

public final class ActionMenuPresenter {
    private final android.widget.ActionMenuView menuView;

    public ActionMenuPresenter(android.widget.ActionMenuView menuView) {
        this.menuView = menuView;
    }

    public boolean showOverflowMenu() {
        return menuView.showOverflowMenu();
    }
}

// Stand-in for AndroidX ActionMenuPresenter: opens the overflow of its menu view.
package androidx.appcompat.widget;

public final class m_2 {
    private final android.widget.ActionMenuView menuView;

    public m_2(android.widget.ActionMenuView menuView) {
        this.menuView = menuView;
    }

    public boolean l() {
        return menuView.showOverflowMenu();
    }
}

// Stand-in for AndroidX ActionMenuView on the platform's, with its presenter.
package androidx.appcompat.widget;

import android.content.Context;

public class ActionMenuView extends android.widget.ActionMenuView {
    public ActionMenuPresenter presenter = new ActionMenuPresenter(this);

    public ActionMenuView(Context context) {
        super(context);
    }
}

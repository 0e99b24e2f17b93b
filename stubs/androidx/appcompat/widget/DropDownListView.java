// Stand-in for AndroidX DropDownListView, the list of a popup: its pending hover runnable, once run, refreshes its drawable state.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class DropDownListView extends View {
    public Runnable resolveHoverRunnable;

    public DropDownListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}

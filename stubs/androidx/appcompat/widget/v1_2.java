// Stand-in for an AndroidX view whose pending runnable, once run, refreshes its drawable state.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class v1_2 extends View {
    public Runnable F;

    public v1_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}

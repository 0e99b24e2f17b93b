// Stand-in for AndroidX Toolbar on the platform's: it keeps its own menu view.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    // Only set when a menu view of this kind is attached; the platform toolbar holds its own.
    public ActionMenuView menuView;
    public boolean backInvokedCallbackEnabled;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Back would collapse an expanded action view; the menu here has none, so the setting is only kept.
    public void setBackInvokedCallbackEnabled(boolean enabled) {
        backInvokedCallbackEnabled = enabled;
    }
}

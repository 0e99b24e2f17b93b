// Stand-in for a drawable wrapper that hands its state on to the drawable it wraps.
package drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class StateDrawable extends DrawableWrapper {
    public StateDrawable(Drawable drawable) {
        super(drawable);
    }

    // Without animation the wrapped drawable jumps straight to the new state.
    public void applyState(boolean animate) {
        getDrawable().setState(getState());
        if (!animate) {
            getDrawable().jumpToCurrentState();
        }
    }
}

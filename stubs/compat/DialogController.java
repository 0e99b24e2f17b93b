// Stand-in for AndroidX AlertController: the dialog's custom view, and its positive button once shown.
package compat;

import android.view.View;
import android.widget.Button;

public final class DialogController {
    public View customView;
    public int customViewLayoutId;
    public boolean viewSpacingSpecified;
    public Button positiveButton;
}

// Stand-in for Material BottomSheetBehavior: the sheet's state and the drag helper that settles it.
package com.google.android.material.bottomsheet;

import dragging.DragHelper;

public class BottomSheetBehavior {
    public DragHelper viewDragHelper;
    // 2 is settling.
    public int state;

    public void setStateInternal(int state) {
        this.state = state;
    }
}

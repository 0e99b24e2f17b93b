// Stand-in for ExoPlayer's StyledPlayerView: a frame whose child views are the player's controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import playback.PlayerHandle;

public final class StyledPlayerView extends FrameLayout {
    private int resizeMode;
    private boolean useController = true;

    public StyledPlayerView(Context context) {
        super(context);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Nothing is decoded, so there is no picture to show.
    public void setPlayer(PlayerHandle player) {
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public boolean getUseController() {
        return useController;
    }

    // Without the controller its views are hidden.
    public void setUseController(boolean useController) {
        this.useController = useController;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(useController ? VISIBLE : GONE);
        }
    }
}

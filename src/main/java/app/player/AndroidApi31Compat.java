package app.player;

import android.app.PictureInPictureParams;

/**
 * Picture-in-picture options that exist from API 31.
 */
public final class AndroidApi31Compat {
    public static void configurePictureInPicture(PictureInPictureParams.Builder params) {
        // Home enters picture-in-picture by itself, and video is not stretched while the window resizes.
        params.setAutoEnterEnabled(true);
        params.setSeamlessResizeEnabled(false);
    }
}

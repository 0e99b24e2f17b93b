package g6;

import android.app.PictureInPictureParams;

/**
 * Picture-in-picture options that exist from API 31.
 */
public final class s_2 {
    public static void r(PictureInPictureParams.Builder params) {
        // Home enters picture-in-picture by itself, and video is not stretched while the window resizes.
        params.setAutoEnterEnabled(true);
        params.setSeamlessResizeEnabled(false);
    }
}

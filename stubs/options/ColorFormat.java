// Stand-in for Glide's DecodeFormat: the pixel format decoded pictures get.
package options;

import android.graphics.Bitmap;

public enum ColorFormat {
    PREFER_ARGB_8888(Bitmap.Config.ARGB_8888);

    public final Bitmap.Config config;

    ColorFormat(Bitmap.Config config) {
        this.config = config;
    }
}

// Stand-in for Glide's bitmap encoder options: the format frames are stored in on disk.
package bitmap;

import android.graphics.Bitmap;

import options.ImageOption;

public final class EncoderOptions {
    public static final ImageOption COMPRESS_FORMAT = new ImageOption(Bitmap.CompressFormat.PNG);
}

// Stand-in for Glide's GIF decoder options: the pixel format of decoded GIF pictures.
package gif;

import options.ColorFormat;
import options.ImageOption;

public final class GifDecoderOptions {
    public static final ImageOption DECODE_FORMAT = new ImageOption(ColorFormat.PREFER_ARGB_8888);
}

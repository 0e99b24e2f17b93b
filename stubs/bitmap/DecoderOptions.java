// Stand-in for Glide's bitmap decoder options: the pixel format of decoded frames.
package bitmap;

import options.ColorFormat;
import options.ImageOption;

public final class DecoderOptions {
    public static final ImageOption DECODE_FORMAT = new ImageOption(ColorFormat.PREFER_ARGB_8888);
}

/*
 * Mutable holder for one thumbnail's bitmap, position, size, alpha and index, with no behavior.
 */
package video.thumbnails;

import android.graphics.Bitmap;

public final class ThumbnailFrame {

    public Bitmap bitmap;

    public float x;

    public float y;

    public int width;

    public int height;

    public float alpha;

    public int index;
}

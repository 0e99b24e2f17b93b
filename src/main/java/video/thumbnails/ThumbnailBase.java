/*
 * Abstract base holding one mutable field, a maximum thumbnail count, for subclasses.
 */
package video.thumbnails;

public abstract class ThumbnailBase {

    public int maxThumbnails;
}

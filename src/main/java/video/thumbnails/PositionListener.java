/*
 * Single-method callback that receives a long position and a float value.
 */
package video.thumbnails;

public interface PositionListener {

    void onPosition(long position, float value);
}

/*
 * Callbacks for press, release, cancel and move events, each carrying an index and a float value.
 */
package video.thumbnails;

public interface TouchListener {

    void onPress(int index, float value);

    void onRelease(int index, float value);

    void onCancel(int index, float value);

    void onMove(int index, float value);
}

// Stand-in for the composer's input source: the path of the video file.
package mediasource;

public final class DataSource {
    public final String input;

    public DataSource(String input) {
        this.input = input;
    }
}

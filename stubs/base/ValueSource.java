// Stand-in for a source that provides a value on request.
package base;

public interface ValueSource {
    Object provide();
}

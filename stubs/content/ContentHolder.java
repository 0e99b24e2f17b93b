// Stand-in for a small value holder chosen by kind; kind 8 wraps committed input content (input.commit.InputContentInfoApi).
package content;

public final class ContentHolder {
    public final Object value;
    public final int kind;

    public ContentHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}

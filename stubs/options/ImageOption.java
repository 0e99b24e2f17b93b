// Stand-in for Glide's Option: a key of image load options, with the value it has when unset.
package options;

public final class ImageOption {
    public final Object defaultValue;

    public ImageOption(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}

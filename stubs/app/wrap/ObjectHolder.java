// Stand-in for the ad SDK's object wrapper handed to its service.
package app.wrap;

public class ObjectHolder {
    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }
}

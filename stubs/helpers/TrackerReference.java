// Stand-in for the link from a scheduled measurement step back to the tracker that owns it.
package helpers;

public final class TrackerReference {
    public final Object owner;

    public TrackerReference(Object owner) {
        this.owner = owner;
    }
}

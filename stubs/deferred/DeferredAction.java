// Stand-in for an action queued until its component is ready.
package deferred;

public interface DeferredAction {
    void execute();
}

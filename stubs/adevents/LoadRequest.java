// Stand-in for an ad SDK load request as its events see it: the listener to tell.
package adevents;

public class LoadRequest {
    public final AdLoadListener listener;

    public LoadRequest(AdLoadListener listener) {
        this.listener = listener;
    }
}

// Stand-in for the ad SDK's load-failure event: the listener to tell.
package adevents;

public class LoadFailureNotice {
    public final AdLoadListener listener;

    public LoadFailureNotice(AdLoadListener listener) {
        this.listener = listener;
    }
}

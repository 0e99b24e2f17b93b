// Stand-in for the ad SDK's task that reports a failed load of a request.
package adevents;

public class LoadFailureTask {
    public final LoadRequest request;

    public LoadFailureTask(LoadRequest request) {
        this.request = request;
    }
}

// Stand-in for a scheduled measurement task that can be called off.
package measurement;

public final class ScheduledTask {
    public boolean canceled;

    public void cancel() {
        canceled = true;
    }
}

// Stand-in for the engagement timer: it adds up the time engaged since it was last started.
package timers;

import measurement.ScheduledTask;

public final class EngagementTimer {
    public final Object pendingTask = new ScheduledTask();
    public long startRealtime;
    public long engagedMillis;

    public void record(long elapsedRealtime, boolean forced, boolean fromBackground) {
        engagedMillis += elapsedRealtime - startRealtime;
        startRealtime = elapsedRealtime;
    }
}

// Stand-in for the measurement session tracker: its steps run on the measurement worker, never the main thread.
package measurement;

import android.os.Looper;

import timers.EngagementTimer;

public final class SessionTracker {
    public final MeasurementService service;
    public final EngagementTimer engagementTimer;

    public SessionTracker(MeasurementService service, EngagementTimer engagementTimer) {
        this.service = service;
        this.engagementTimer = engagementTimer;
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}

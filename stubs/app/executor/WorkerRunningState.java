// Stand-in for the sequential executor's worker state enum as Kotlin compiles it: codes 1 to 4.
package app.executor;

public final class WorkerRunningState {
    private static final String[] NAMES = {"IDLE", "QUEUING", "QUEUED", "RUNNING"};

    public static String nameOf(int state) {
        return NAMES[state - 1];
    }
}

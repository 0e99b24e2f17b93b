// Stand-in for WorkManager's WorkInfo: a work's id, state and tags.
package work;

import java.util.HashSet;
import java.util.UUID;

public final class WorkStatus {
    public final UUID id;
    public final State state;
    public final HashSet<String> tags;

    public WorkStatus(UUID id, State state, HashSet<String> tags) {
        this.id = id;
        this.state = state;
        this.tags = tags;
    }

    // Stored in workspec.state by ordinal.
    public enum State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED;

        public boolean isFinished() {
            return this == SUCCEEDED || this == FAILED;
        }
    }
}

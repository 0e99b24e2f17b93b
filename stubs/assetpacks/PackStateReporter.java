// Stand-in for the reporter of installed asset-pack states: it keeps the last states and answers with a finished task.
package assetpacks;

import java.util.HashMap;

import tasks.TaskCompletionSource;

public final class PackStateReporter {
    public HashMap states;

    public TaskCompletionSource publish(HashMap states) {
        this.states = states;
        return new TaskCompletionSource(states);
    }
}

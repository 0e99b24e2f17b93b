// Stand-in for a finished task's result with the listeners waiting for it.
package tasks;

import java.util.ArrayList;

public final class Task {
    public final Object result;
    public final ArrayList<TaskCallback> listeners = new ArrayList<>();

    public Task(Object result) {
        this.result = result;
    }

    public void addListener(TaskCallback listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }
}

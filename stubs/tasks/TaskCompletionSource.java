// Stand-in for the completion source of a finished task: notifyListeners() calls the listeners added so far.
package tasks;

import java.util.ArrayList;

public final class TaskCompletionSource {
    public final Object task;

    public TaskCompletionSource(Object result) {
        this.task = new Task(result);
    }

    public void notifyListeners() {
        Task task = (Task) this.task;
        ArrayList<TaskCallback> ready;
        synchronized (task.listeners) {
            ready = new ArrayList<>(task.listeners);
            task.listeners.clear();
        }
        for (TaskCallback listener : ready) {
            listener.dispatch();
        }
    }
}

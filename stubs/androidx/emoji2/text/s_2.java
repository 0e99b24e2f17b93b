// Stand-in for the completion source of a finished task: h() calls the listeners added so far.
package androidx.emoji2.text;

import java.util.ArrayList;

import tasks.Task;
import tasks.TaskCallback;

public final class s_2 {
    public final Object c;

    public s_2(Object result) {
        this.c = new Task(result);
    }

    public void h() {
        Task task = (Task) c;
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

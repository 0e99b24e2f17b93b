// Stand-in for a listener registered on a task: the callback is read under its lock.
package tasks;

public class ListenerRegistration {
    public final Object lock = new Object();
    public Object callback;

    public ListenerRegistration(TaskCallback callback) {
        this.callback = callback;
    }
}

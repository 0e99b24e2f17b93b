// Stand-in for a task completion listener.
package tasks;

public interface TaskCallback {
    void dispatch();
}

// Stand-in for a per-thread flag holder.
package helpers;

public final class ThreadStateHolder {
    public final ThreadLocal<Boolean> threadState = new ThreadLocal<>();
}

// Stand-in for AndroidX LifecycleEventObserver: told each lifecycle event of its owner.
package androidx.lifecycle;

public interface LifecycleEventObserver {
    void onStateChanged(Object source, Lifecycle.Event event);
}

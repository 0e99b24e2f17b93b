// Stand-in for AndroidX LiveData's lifecycle-bound observer: active while its owner is started, removed when destroyed.
package androidx.lifecycle;

import androidx.activity.ComponentActivity;

public final class LifecycleBoundObserver implements LifecycleEventObserver {
    final LiveData liveData;
    final ComponentActivity owner;
    final Observer observer;
    boolean active;
    int lastVersion = -1;

    LifecycleBoundObserver(LiveData liveData, ComponentActivity owner, Observer observer) {
        this.liveData = liveData;
        this.owner = owner;
        this.observer = observer;
    }

    public boolean isAttachedTo(Object owner) {
        return this.owner == owner;
    }

    @Override
    public void onStateChanged(Object source, Lifecycle.Event event) {
        if (owner.lifecycleRegistry.state == 0) {
            liveData.removeObserver(observer);
            return;
        }
        activeStateChanged(owner.lifecycleRegistry.state >= 3);
    }

    void activeStateChanged(boolean newActive) {
        if (newActive == active) {
            return;
        }
        active = newActive;
        // Becoming active delivers the latest value it has not seen.
        if (active) {
            liveData.considerNotify(this);
        }
    }
}

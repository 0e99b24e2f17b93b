// Stand-in for AndroidX LiveData's lifecycle-bound observer: active while its owner is started, removed when destroyed.
package androidx.lifecycle;

import androidx.activity.ComponentActivity;

public final class w_2 implements LifecycleEventObserver {
    final LiveData liveData;
    final ComponentActivity owner;
    final Observer observer;
    boolean active;
    int lastVersion = -1;

    w_2(LiveData liveData, ComponentActivity owner, Observer observer) {
        this.liveData = liveData;
        this.owner = owner;
        this.observer = observer;
    }

    public boolean h(Object owner) {
        return this.owner == owner;
    }

    @Override
    public void onStateChanged(Object source, k_2 event) {
        if (owner.x.state == 0) {
            liveData.removeObserver(observer);
            return;
        }
        activeStateChanged(owner.x.state >= 3);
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

// Stand-in for AndroidX LifecycleRegistry: the current state of an owner and the observers told of each event.
package androidx.lifecycle;

import java.util.ArrayList;

public final class LifecycleRegistry {
    public final Object owner;
    // As in Lifecycle.Event: 0 destroyed, 1 initialized, 2 created, 3 started, 4 resumed.
    public int state = 1;
    private final ArrayList<LifecycleEventObserver> observers = new ArrayList<>();

    public LifecycleRegistry(Object owner) {
        this.owner = owner;
    }

    public void addObserver(LifecycleEventObserver observer) {
        observers.add(observer);
        // A late observer is brought up to the current state one event at a time.
        for (int reached = 2; reached <= state && observers.contains(observer); reached++) {
            observer.onStateChanged(owner, Lifecycle.Event.values()[reached - 2]);
        }
    }

    public void remove(LifecycleEventObserver observer) {
        observers.remove(observer);
    }

    public void handleLifecycleEvent(Lifecycle.Event event) {
        state = event.state;
        // Observers may remove themselves while told.
        for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(owner, event);
        }
    }
}

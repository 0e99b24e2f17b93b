// Stand-in for AndroidX LiveData: a value handed to the observers whose owner is at least started.
package androidx.lifecycle;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import arch.MapIterator;
import arch.SafeIterableMap;

public abstract class LiveData {
    // Observer to its wrapper; MainActivity.onDestroy walks it while removing entries.
    public final SafeIterableMap observers = new SafeIterableMap();
    private Object data;
    // -1 until the first value, so a new observer gets nothing before that.
    private int version = -1;

    public static void assertMainThread(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    public void observe(ComponentActivity owner, Observer observer) {
        assertMainThread("observe");
        // A destroyed owner would never remove the observer again.
        if (owner.lifecycleRegistry.state == 0) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(this, owner, observer);
        LifecycleBoundObserver existing = (LifecycleBoundObserver) observers.putIfAbsent(observer, wrapper);
        if (existing != null && !existing.isAttachedTo(owner)) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing == null) {
            owner.lifecycleRegistry.addObserver(wrapper);
        }
    }

    public void removeObserver(Observer observer) {
        assertMainThread("removeObserver");
        LifecycleBoundObserver removed = (LifecycleBoundObserver) observers.remove(observer);
        if (removed != null) {
            removed.owner.lifecycleRegistry.remove(removed);
            removed.activeStateChanged(false);
        }
    }

    protected void setValue(Object value) {
        assertMainThread("setValue");
        version++;
        data = value;
        MapIterator entries = observers.iterator();
        while (entries.hasNext()) {
            considerNotify((LifecycleBoundObserver) entries.next().getValue());
        }
    }

    void considerNotify(LifecycleBoundObserver wrapper) {
        if (wrapper.active && wrapper.lastVersion < version) {
            wrapper.lastVersion = version;
            wrapper.observer.onChanged(data);
        }
    }
}

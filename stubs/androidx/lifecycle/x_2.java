// Stand-in for AndroidX MutableLiveData under its short name: set on the main thread, post from any.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.LibraryRunnable;

public class x_2 extends LiveData {
    // Marks that no posted value waits.
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    private final LibraryRunnable postValue = new LibraryRunnable(this, 7);

    public void d(ComponentActivity owner, c0_2 observer) {
        observe(owner, (Observer) observer);
    }

    public void i(c0_2 observer) {
        removeObserver((Observer) observer);
    }

    // Several posts before the main thread runs deliver only the last value.
    public void h(Object value) {
        boolean postTask;
        synchronized (a) {
            postTask = f == k;
            f = value;
        }
        if (postTask) {
            new Handler(Looper.getMainLooper()).post(postValue);
        }
    }

    public void j(Object value) {
        setValue(value);
    }
}

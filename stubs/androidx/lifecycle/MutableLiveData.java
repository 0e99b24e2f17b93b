// Stand-in for AndroidX MutableLiveData: set on the main thread, post from any.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.LibraryRunnable;

public class MutableLiveData extends LiveData {
    // Marks that no posted value waits.
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    private final LibraryRunnable postValueRunnable = new LibraryRunnable(this, 7);

    // Several posts before the main thread runs deliver only the last value.
    public void postValue(Object value) {
        boolean postTask;
        synchronized (dataLock) {
            postTask = pendingData == NOT_SET;
            pendingData = value;
        }
        if (postTask) {
            new Handler(Looper.getMainLooper()).post(postValueRunnable);
        }
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
    }
}

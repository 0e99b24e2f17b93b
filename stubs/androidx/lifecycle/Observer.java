// Stand-in for AndroidX Observer: told each new value of a LiveData.
package androidx.lifecycle;

public interface Observer extends c0_2 {
    void onChanged(Object value);
}

// Stand-in for AndroidX ActivityResultCallback: receives what the contract made of a result.
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}

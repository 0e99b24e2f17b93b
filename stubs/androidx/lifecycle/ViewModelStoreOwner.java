// Stand-in for AndroidX ViewModelStoreOwner: the owner of a store of view models by key.
package androidx.lifecycle;

import java.util.HashMap;

public interface ViewModelStoreOwner {
    HashMap<String, Object> getViewModelStore();
}

// Stand-in for AndroidX ViewModelStoreOwner: the owner of a store of view models by key.
package androidx.lifecycle;

import java.util.HashMap;

public interface r0_2 {
    HashMap<String, Object> getViewModelStore();
}

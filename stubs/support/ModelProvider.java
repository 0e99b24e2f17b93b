// Stand-in for AndroidX ViewModelProvider: one model per key in the owner's store, made by the factory when missing.
package support;

import java.util.HashMap;

import androidx.lifecycle.ViewModelStoreOwner;
import viewmodel.InitializerFactory;

public final class ModelProvider {
    public final ViewModelStoreOwner owner;
    public final InitializerFactory factory;

    public ModelProvider(ViewModelStoreOwner owner, InitializerFactory factory) {
        this.owner = owner;
        this.factory = factory;
    }

    public Object get(Class<?> modelClass, String key) {
        HashMap<String, Object> store = owner.getViewModelStore();
        Object model = store.get(key);
        if (modelClass.isInstance(model)) {
            return model;
        }
        model = factory.create(modelClass);
        store.put(key, model);
        return model;
    }
}

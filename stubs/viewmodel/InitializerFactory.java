// Stand-in for AndroidX's initializer view model factory: a model is made by the initializer of its class.
package viewmodel;

public final class InitializerFactory {
    public final InitializerEntry[] entries;

    public InitializerFactory(InitializerEntry... entries) {
        this.entries = entries;
    }

    public Object create(Class<?> modelClass) {
        for (InitializerEntry entry : entries) {
            if (entry.modelClass == modelClass) {
                return entry.create();
            }
        }
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }
}

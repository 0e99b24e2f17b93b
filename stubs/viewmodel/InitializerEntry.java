// Stand-in for AndroidX's view model initializer: it makes a model of its class.
package viewmodel;

public final class InitializerEntry {
    public final Class<?> modelClass;

    public InitializerEntry(Class<?> modelClass) {
        this.modelClass = modelClass;
    }

    public Object create() {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}

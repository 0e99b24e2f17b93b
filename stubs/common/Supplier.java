// Stand-in for a dependency provider (javax.inject.Provider): get() hands out the value.
package common;

public interface Supplier {
    Object get();
}

/*
 * Tests FactoryFunction by kind: kind 0 gets or creates the SavedStateHandlesVM in an owner's
 * store under a fixed key, kind 1 returns a ValueSource's value, and kind 3 runs a Function0 and
 * returns Unit.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

import base.ValueSource;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class FactoryFunctionTest {

    @Test
    public void keepsOneSavedStateModelPerOwner() {
        HashMap<String, Object> store = new HashMap<>();
        // The owner is a lambda over a plain map, so the test can read the store directly.
        ViewModelStoreOwner owner = () -> store;

        Object first = new FactoryFunction(owner, 0).invoke();
        Object second = new FactoryFunction(owner, 0).invoke();

        // The second call finds the model stored by the first instead of making a new one.
        assertSame(first, second);
        assertSame(first, store.get("androidx.lifecycle.internal.SavedStateHandlesVM"));
        HashMap<String, Object> otherStore = new HashMap<>();
        ViewModelStoreOwner otherOwner = () -> otherStore;
        // Another owner with its own store gets its own new model.
        assertEquals(SavedStateHandlesVM.class, new FactoryFunction(otherOwner, 0).invoke().getClass());
        assertNotSame(first, otherStore.get("androidx.lifecycle.internal.SavedStateHandlesVM"));
    }

    @Test
    public void providesValuesAndRunsActions() {
        assertEquals("value", new FactoryFunction((ValueSource) () -> "value", 1).invoke());
        ArrayList<String> ran = new ArrayList<>();
        Function0<Object> action = () -> ran.add("ran");

        // Through invoke, as a lazy value or a dialog button calls it.
        assertSame(Unit.INSTANCE, new FactoryFunction(action, 3).invoke());
        assertEquals(1, ran.size());
        // Kind 1 casts its target, so a plain String fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> new FactoryFunction("not a source", 1).invoke());
    }
}

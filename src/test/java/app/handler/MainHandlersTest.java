/*
 * Checks that createMainHandler returns a handler bound to the looper it is given, and that a
 * runnable posted to it runs once the main looper idles.
 */
package app.handler;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainHandlersTest {

    @Test
    public void createsAnAsyncHandlerOnTheGivenLooper() {
        Handler handler = MainHandlers.createMainHandler(Looper.getMainLooper());
        AtomicBoolean ran = new AtomicBoolean();
        handler.post(() -> ran.set(true));
        // Idling runs all tasks posted so far, so the flag shows the runnable ran.
        ShadowLooper.idleMainLooper();

        assertSame(Looper.getMainLooper(), handler.getLooper());
        assertTrue(ran.get());
    }
}

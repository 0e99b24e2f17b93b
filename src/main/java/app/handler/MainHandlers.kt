/*
 * Builds main-thread Handlers whose messages are asynchronous, meaning they are not held back by
 * the looper's synchronization barriers. On Android P and later it calls Handler.createAsync. On
 * older releases it tries the hidden constructor that takes an async flag, and falls back to a
 * plain Handler. The companion also creates one shared dispatcher when it first initializes.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Suppress("DEPRECATION")
abstract class MainHandlers {
    companion object {
        /**
         * Built once, when the companion initializes. Any Throwable thrown while creating it
         * leaves the value null, so code that reads it must cope with null.
         */
        private val dispatcher: AsyncHandler? =
            try {
                AsyncHandler(createMainHandler(Looper.getMainLooper()))
            } catch (e: Throwable) {
                null
            }

        @Volatile
        private var choreographer: Choreographer? = null

        @JvmStatic
        fun createMainHandler(looper: Looper): Handler {
            try {
                // createAsync is a public static method from API 28 onward, so invoke is called
                // with a null receiver.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
                } else {
                    // The third argument, true, requests asynchronous messages. If that
                    // constructor is missing, the fallback Handler(looper) posts ordinary
                    // synchronous messages.
                    try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            java.lang.Boolean.TYPE
                        ).newInstance(looper, null, true)
                    } catch (e: NoSuchMethodException) {
                        Handler(looper)
                    }
                }
            } catch (e: Throwable) {
                // Any other reflection failure reaches the caller. For the dispatcher, the catch
                // at its creation turns that failure into null.
                throw e
            }
        }
    }
}

/*
 * Builds Handlers whose messages are asynchronous, calling createAsync on API 28 and later and the
 * three-argument constructor on older versions.
 */
package app.core

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Runs on first access to MainHandlerFactory, and the built scheduler is not kept.
     */
    init {
        // Eagerly builds the main-thread scheduler; a failure is swallowed
        runCatching { HandlerScheduler(createHandler(Looper.getMainLooper()), false) }.getOrNull()
    }

    fun createHandler(looper: android.os.Looper): Handler {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // API 28+ : Handler.createAsync(Looper)
            Handler::class.java
                .getDeclaredMethod("createAsync", android.os.Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // API < 28 : Handler(Looper, Callback, async=true) 비공개 생성자 강제 호출
            try {
                @Suppress("BlockedPrivateApi")
                val ctor = Handler::class.java.getDeclaredConstructor(
                    android.os.Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // async is true, so messages posted through this Handler are not held back by
                // synchronization barriers.
                ctor.newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                // Only a missing constructor falls back to an ordinary synchronous Handler; other
                // reflection failures propagate to the caller.
                Handler(looper)
            }
        }
    }

}

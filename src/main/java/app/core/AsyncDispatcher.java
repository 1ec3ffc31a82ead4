/*
 * Holds a fixed pool of four worker threads, a lock object and a volatile main-thread Handler
 * field. createHandler builds an asynchronous Handler for any Looper.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public final class AsyncDispatcher extends ByteOutputBase {

    public final ExecutorService executor = Executors.newFixedThreadPool(4, new PoolThreadFactory(0));

    public final Object lock = new Object();

    public volatile Handler mainHandler;

    // Creates an asynchronous handler, falling back to a plain one when the hidden constructor is unavailable.
    public static Handler createHandler(Looper looper) {
        // From API 28 the handler comes from Handler.createAsync. Earlier versions call the
        // three-argument constructor through reflection, passing a null callback and true. Any
        // reflection failure yields an ordinary Handler.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        try {
            Constructor<Handler> handlerConstructor =
                    Handler.class.getDeclaredConstructor(
                            Looper.class, Handler.Callback.class, boolean.class);
            return handlerConstructor.newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

}

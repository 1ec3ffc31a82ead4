/*
 * The process-wide handlers that see every unhandled coroutine exception before the thread's
 * uncaught-exception handler does, as the service loader finds them.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class ExceptionHandlers {
    public interface Handler {
        void handleException(Throwable exception);
    }

    public static final List<Handler> handlers = load();

    private ExceptionHandlers() {}

    private static List<Handler> load() {
        List<Handler> found = new ArrayList<>();
        for (Handler handler : ServiceLoader.load(Handler.class, Handler.class.getClassLoader())) {
            found.add(handler);
        }
        return found;
    }
}

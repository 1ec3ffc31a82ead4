/*
 * Gives each thread its own lazily created event loop (DuplicateReceiverException). The first
 * getCurrent on a thread creates and stores it, and later calls on that thread return the same
 * object.
 */
package app.core;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal();

    public static DuplicateReceiverException getCurrent() {
        ThreadLocal threadLocal2 = threadLocal;
        DuplicateReceiverException resultCallback5 = (DuplicateReceiverException) threadLocal2.get();
        if (resultCallback5 == null) {
            resultCallback5 = new DuplicateReceiverException();
            threadLocal2.set(resultCallback5);
        }
        return resultCallback5;
    }
}

/*
 * Gives each thread its own lazily created ThreadCallback bound to that thread. The first
 * getCurrent on a thread creates and stores it, and later calls on that thread return the same
 * object.
 */
package app.core;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal();

    public static ResultCallback5 getCurrent() {
        ThreadLocal threadLocal2 = threadLocal;
        ResultCallback5 resultCallback5 = (ResultCallback5) threadLocal2.get();
        if (resultCallback5 == null) {
            resultCallback5 = new ThreadCallback(Thread.currentThread());
            threadLocal2.set(resultCallback5);
        }
        return resultCallback5;
    }
}

/*
 * A future that runs listeners once it completes, each on its executor; the coroutine bridges
 * await it and complete it.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface BaseInterface extends Future {
    void addListener(Runnable listener, Executor executor);
}

/*
 * A future that can hand over its failure without get: failure gives the throwable it failed
 * with, or null while it has not failed.
 */
package app.core;

import java.util.concurrent.Future;

public interface FailureAccessFuture extends Future {
    Throwable failure();
}

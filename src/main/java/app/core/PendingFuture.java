/*
 * A future whose outcome, once it is done, is copied into a CompletableResult.
 */
package app.core;

import java.util.concurrent.Future;

public interface PendingFuture extends Future {
}

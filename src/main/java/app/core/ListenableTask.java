/*
 * A future whose outcome a TaskCallbackDispatcher reads once it is done.
 */
package app.core;

import java.util.concurrent.Future;

public interface ListenableTask extends Future {
}

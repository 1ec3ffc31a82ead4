/*
 * Single-method interface: attachCompleter takes a Completer and returns an Object.
 */
package app.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public interface CompleterAttacher {
  Object attachCompleter(CallbackToFutureAdapter.Completer paramCompleter);
}

/*
 * Ties an HTTP connection's lifetime to a coroutine and never returns normally.
 */
package app.core

import java.net.HttpURLConnection
import kotlinx.coroutines.awaitCancellation

// Keeps the connection open until the coroutine is cancelled, then disconnects it.
private suspend fun connectionCloser(connection: HttpURLConnection): Nothing {
  try {
    awaitCancellation()
  } finally {
    // Disconnect errors are swallowed so that cancellation still finishes.
    try { connection.disconnect() } catch (_: Throwable) { }
  }
}

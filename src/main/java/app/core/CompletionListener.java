/*
 * Callback invoked with the pending task when it completes.
 */
package app.core;

public interface CompletionListener {
   void onComplete(PendingTask pendingTask);
}

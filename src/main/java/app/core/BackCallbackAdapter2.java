/*
 * Adapts the platform OnBackAnimationCallback to four app handlers. The start and progress events
 * are wrapped in a new BackEventInfo and passed to ItemPickerFunction handlers, while invoke and
 * cancel run Task3 handlers with no argument.
 */
package app.core;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

public final class BackCallbackAdapter2 implements OnBackAnimationCallback {
  public final ItemPickerFunction onStartedCallback;
  public final ItemPickerFunction onProgressCallback;
  public final Task3 onInvokedCallback;
  public final Task3 onCancelledCallback;

  public BackCallbackAdapter2(
      ItemPickerFunction onStartedCallback,
      ItemPickerFunction onProgressCallback,
      Task3 onInvokedCallback,
      Task3 onCancelledCallback) {
    // All four handlers are stored as given. A null handler only fails, with a
    // NullPointerException, when its platform event arrives.
    this.onStartedCallback = onStartedCallback;
    this.onProgressCallback = onProgressCallback;
    this.onInvokedCallback = onInvokedCallback;
    this.onCancelledCallback = onCancelledCallback;
  }

  public void onBackStarted(BackEvent backEvent) {
    this.onStartedCallback.invoke(new BackEventInfo(backEvent));
  }

  public void onBackProgressed(BackEvent backEvent) {
    this.onProgressCallback.invoke(new BackEventInfo(backEvent));
  }

  public void onBackInvoked() {
    this.onInvokedCallback.invoke();
  }

  public void onBackCancelled() {
    this.onCancelledCallback.invoke();
  }
}

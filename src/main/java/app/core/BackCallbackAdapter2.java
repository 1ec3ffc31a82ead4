/*
 * Adapts the platform OnBackAnimationCallback to four app handlers. The start and progress events
 * are wrapped in a new BackEventInfo and passed to ItemPickerFunction handlers, while invoke and
 * cancel run BackAction handlers with no argument.
 */
package app.core;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

public final class BackCallbackAdapter2 implements OnBackAnimationCallback {
  public final ItemPickerFunction onStartedCallback;
  public final ItemPickerFunction onProgressCallback;
  public final BackAction onInvokedCallback;
  public final BackAction onCancelledCallback;

  public BackCallbackAdapter2(
      ItemPickerFunction onStartedCallback,
      ItemPickerFunction onProgressCallback,
      BackAction onInvokedCallback,
      BackAction onCancelledCallback) {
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
    this.onInvokedCallback.run();
  }

  public void onBackCancelled() {
    this.onCancelledCallback.run();
  }
}

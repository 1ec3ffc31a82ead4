/*
 * Counts content changes: each onChange callback, delivered through the given Handler, atomically
 * increments the shared Flag.changeCount.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

public final class ContentChangeObserver2 extends ContentObserver {
  @Override
  public final void onChange(final boolean b) {
    Flag.changeCount.incrementAndGet();
  }

  public ContentChangeObserver2(final Handler handler) {
    super(handler);
  }
}

/*
 * Pairs a tag with a holder for a LogSessionId: on SDK 31 and later the holder's target starts as
 * LogSessionId.LOG_SESSION_ID_NONE, and below that there is no holder. Equality and hashing
 * include a lock object created fresh for each instance, so an instance equals only itself.
 */
package app.core;

import android.media.metrics.LogSessionId;

import java.util.Objects;
import android.os.Build;

// ===
// AUDIO SESSION KEY
// ===
public final
class AudioSessionKey {

  static {
    new AudioSessionKey("");
  }

  public final String tag;
  public final ViewWrapper wrapper;
  public final Object lock;

  public
  AudioSessionKey(String tag) {
    this.tag = tag;
    ViewWrapper viewWrapper;
    if (Build.VERSION.SDK_INT >= 31) {
      viewWrapper = new ViewWrapper(0, false);
      viewWrapper.setTarget(LogSessionId.LOG_SESSION_ID_NONE);
    } else {
      viewWrapper = null;
    }
    this.wrapper = viewWrapper;
    this.lock = new Object();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AudioSessionKey)) {
      return false;
    }
    AudioSessionKey that = (AudioSessionKey) obj;
    return Objects.equals(this.tag, that.tag)
        && Objects.equals(this.wrapper, that.wrapper)
        && Objects.equals(this.lock, that.lock);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.tag, this.wrapper, this.lock);
  }

  public synchronized LogSessionId getLogSessionId() {
    ViewWrapper viewWrapper = this.wrapper;
    // Throws NullPointerException below SDK 31, where wrapper is null, so this must only be called
    // on 31 or later.
    viewWrapper.getClass();
    return (LogSessionId) viewWrapper.getTarget();
  }

}

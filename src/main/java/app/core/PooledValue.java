/*
 * Wraps any object in a holder taken from a shared pool when one is available; equality and hash
 * delegate to the wrapped value, so a holder matches any other holder of an equal value.
 */
package app.core;

import java.util.ArrayDeque;

public final class PooledValue {
  public static final ArrayDeque POOL = new ArrayDeque(0);

  public Object value;

  public static PooledValue obtain(Object obj) {
    PooledValue apply;
    // ArrayDeque is not thread-safe, so pool access locks on the deque itself.
    synchronized (POOL) {
      apply = (PooledValue) POOL.poll();
    }
    if (apply == null) apply = new PooledValue();
    apply.value = obj;
    return apply;
  }

  @Override
  public boolean equals(Object obj) {
    if(obj instanceof PooledValue) {
      PooledValue j = (PooledValue) obj;
      return value.equals(j.value);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }
}

/*
 * Map-key wrapper whose equality and hash come only from key, so the cleared and locked flags and
 * the cache holder never affect lookups; key must be non-null for equals and hashCode.
 */
package app.core;

public final class KeyWrapper {

  public final Object key;

  public boolean cleared;
  public boolean locked;
  public ResultHolder cache = new ResultHolder(3);

  public KeyWrapper(Object key) {
    this.key = key;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || KeyWrapper.class != obj.getClass()) {
      return false;
    }
    KeyWrapper other = (KeyWrapper) obj;
    return key.equals(other.key);
  }

  @Override
  public final int hashCode() {
    return key.hashCode();
  }
}

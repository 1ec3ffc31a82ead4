/*
 * Pairs an index with an enabled flag; the first constructor argument is discarded.
 */
package app.core;

public final class IndexFlag {
  public final int index;
  public final boolean enabled;

  public IndexFlag(int i, int index, boolean z) {
    this.index = index;
    this.enabled = z;
  }
}

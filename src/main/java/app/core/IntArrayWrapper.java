/*
 * Wraps an int array so it behaves as a value: element-wise equality, an order-sensitive hash and
 * a bracketed list string. This lets arrays serve as map keys or be serialized.
 */
package app.core;

import java.io.Serializable;

public final class IntArrayWrapper implements Serializable {
  public static final int EMPTY;

  static {
    new IntArrayWrapper(new int[0]);
    EMPTY = 0;
  }

  public final int[] values;
  public final int size;

  /**
   * Keeps a reference to the caller's array rather than a copy, so later writes to that array
   * change equals, hashCode and toString; size is fixed here.
   */
  public IntArrayWrapper(final int[] values) {
    final int length = values.length;
    this.values = values;
    size = length;
  }

  @Override
  public final boolean equals(final Object other) {
    if (other != this) {
      if (other instanceof IntArrayWrapper) {
        final IntArrayWrapper otherObj = (IntArrayWrapper) other;
        // Wrappers of different sizes are never equal; same-size ones are compared position by
        // position, and the first mismatch returns false.
        if (otherObj.size == this.size) {
          for (int i = 0; i < this.size; i++) {
            LauncherUtils2.checkElementIndex(i, this.size);
            final int a = this.values[i];
            LauncherUtils2.checkElementIndex(i, otherObj.size);
            if (a != otherObj.values[i]) {
              return false;
            }
          }
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Uses the same 31-multiplier fold as Arrays.hashCode, e.g. [1, 2] gives (1*31+1)*31+2 = 994,
    // so equal wrappers always hash equal.
    int result = 1;
    for (int index = 0; index < size; index++) {
      result = result * 31 + this.values[index];
    }
    return result;
  }

  @Override
  public final String toString() {
    final int lastIndex = this.size;
    if (lastIndex == 0) {
      return "[]";
    }
    final StringBuilder stringBuilder =
      new StringBuilder(this.size * 5);
    stringBuilder.append('[');
    final int[] values = this.values;
    stringBuilder.append(values[0]);
    for (int i = 1; i < lastIndex; i++) {
      stringBuilder.append(", ").append(values[i]);
    }
    return stringBuilder.append(']').toString();
  }
}

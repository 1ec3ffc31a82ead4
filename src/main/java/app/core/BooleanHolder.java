/*
 * Mutable, serializable box for a single boolean; toString prints "true" or "false".
 */
package app.core;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
   public boolean value;

   @Override
   public final String toString() {
      return String.valueOf(this.value);
   }
}

/*
 * Cloneable holder for a Mutex2 value. Its equality is delegated to Glide's
 * Util.bothNullOrEqual on the two values. Its hash is the value's hashCode, or 0 when the value is null.
 */
package app.core;

import com.bumptech.glide.util.Util;

public final class ValueWrapper implements Cloneable {
   public Mutex2 value;

   public final boolean isValueEqual(Object obj) {
      if (obj instanceof ValueWrapper) {
         ValueWrapper wrapper = (ValueWrapper)obj;
         if (Util.bothNullOrEqual(this.value, wrapper.value)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final boolean equals(Object obj) {
      return obj instanceof ValueWrapper ? this.isValueEqual(obj) : false;
   }

   @Override
   public final int hashCode() {
      return this.computeHash();
   }

   @Override
   public final ValueWrapper clone() {
      try {
         // Object.clone is shallow, so the copy shares the same value object.
         return (ValueWrapper)super.clone();
      } catch (CloneNotSupportedException e) {
         // The class implements Cloneable, so super.clone does not throw here in practice.
         throw new RuntimeException(e);
      }
   }

   public final int computeHash() {
      int result = 0;
      Mutex2 value = this.value;
      if (value != null) {
         result = value.hashCode();
      }

      return result;
   }
}

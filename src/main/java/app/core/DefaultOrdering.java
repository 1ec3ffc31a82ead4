/*
 * Comparison step that turns each comparison's sign into the LESS, EQUAL or GREATER chain
 * constant, with zero() reporting 0.
 */
package app.core;

import java.util.Comparator;

public final class DefaultOrdering extends ComparisonChain {

   /**
    * Only the sign matters: -7 gives LESS, 0 gives EQUAL and 3 gives GREATER.
    */
   public static ComparisonChain fromSign(int sign) {
      if (sign < 0) {
         return ComparisonChain.LESS;
      } else {
         return sign > 0 ? ComparisonChain.GREATER : ComparisonChain.EQUAL;
      }
   }

   @Override
   public final ComparisonChain compareWith(Object left, Object right, Comparator comparator) {
      return fromSign(comparator.compare(left, right));
   }

   @Override
   public final int zero() {
      return 0;
   }

   @Override
   public final ComparisonChain compareInts(int left, int right) {
      return fromSign(Integer.compare(left, right));
   }

   @Override
   public final ComparisonChain compareBooleansReversed(boolean left, boolean right) {
      // The arguments are swapped so true sorts first: (true, false) gives LESS.
      return fromSign(Boolean.compare(right, left));
   }

   @Override
   public final ComparisonChain compareBooleans(boolean left, boolean right) {
      return fromSign(Boolean.compare(left, right));
   }
}

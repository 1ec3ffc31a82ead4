/*
 * Result meaning a closed channel, carrying a cause that may be null. Two instances are equal when
 * their causes are equal, with two null causes counting as equal, and the hash follows the cause.
 */
package app.core;

public final class Closed extends ChannelResult {

   public final Throwable cause;

   public Closed(Throwable cause) {
      this.cause = cause;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof Closed)) {
         return false;
      } else {
         Throwable ownCause = this.cause;
         Throwable otherCause = ((Closed)other).cause;
         return AppHelpers2.equalsNullSafe(ownCause, otherCause);
      }
   }

   @Override
   public final int hashCode() {
      Throwable ownCause = this.cause;
      int result;
      // A null cause hashes to 0, matching equals, which treats two null causes as equal.
      if (ownCause != null) {
         result = ownCause.hashCode();
      } else {
         result = 0;
      }

      return result;
   }

   @Override
   public final String toString() {
      return "Closed(" + this.cause + ")";
   }
}

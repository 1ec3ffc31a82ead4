/*
 * Reply action holding a seek offset in seconds; equality, hash and text form depend only on that
 * integer.
 */
package app.core;

public final class SeekAction extends ReplyAction {
   public final int seconds;

   public SeekAction(int seconds) {
      this.seconds = seconds;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(this == other) {
         result = true;
      } else {
         if(!(other instanceof SeekAction)) {
            return false;
         }

         if(this.seconds != ((SeekAction)other).seconds) {
            return false;
         }

         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Matches equals, so two actions with the same seconds hash alike.
      return Integer.hashCode(this.seconds);
   }

   @Override
   public final String toString() {
      return StringFormatter.wrapValue(this.seconds, "Seek(seconds=", ")");
   }
}

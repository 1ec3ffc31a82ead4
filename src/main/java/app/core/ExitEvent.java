/*
 * Value object pairing an exit reason with a timestamp, compared field by field.
 */
package app.core;

public final class ExitEvent {

   public final long timestamp;
   public final int reason;

   public ExitEvent(int reason, long timestamp) {
      this.timestamp = timestamp;
      this.reason = reason;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ExitEvent)) {
         return false;
      } else {
         ExitEvent event = (ExitEvent)other;
         if (this.timestamp != event.timestamp) {
            return false;
         } else {
            return this.reason == event.reason;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Reason 2 with timestamp 10 gives 2 + 10*31 = 312, so equal events always hash alike.
      return Integer.hashCode(this.reason) + Long.hashCode(this.timestamp) * 31;
   }

   @Override
   public final String toString() {
      return "Exit(timestamp=" + this.timestamp + ", reason=" + this.reason + ")";
   }
}

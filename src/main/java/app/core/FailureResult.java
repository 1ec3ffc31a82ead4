/*
 * Wraps a Throwable as a failure value whose text shows the cause's message, as in "FAILURE
 * (timeout)".
 */
package app.core;

public final class FailureResult extends ByteOutputBase {
   public final Throwable cause;

   public FailureResult(Throwable cause) {
      this.cause = cause;
   }

   @Override
   public final String toString() {
      return "FAILURE (" + cause.getMessage() + ")";
   }
}

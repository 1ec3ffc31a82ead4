/*
 * Wraps a Throwable as a failure record; the constructor rejects a null cause with a
 * NullPointerException.
 */
package app.core;

import java.util.Objects;

public final class FailureHolder {
   public final Throwable cause;

   static {
      // Builds one instance at class load with a fixed failure message.
      new FailureHolder(new FailureCause("Failure occurred while trying to finish a future.", 2));
   }

   public FailureHolder(Throwable cause) {
      boolean generateCauses = FutureSupport.captureCauses;
      Objects.requireNonNull(cause);
      this.cause = cause;
   }
}

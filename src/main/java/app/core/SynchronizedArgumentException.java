/*
 * An IllegalArgumentException that carries only a message; initCause runs while holding the
 * exception's own monitor and returns this exception.
 */
package app.core;

public final class SynchronizedArgumentException extends IllegalArgumentException {

   public SynchronizedArgumentException(String message) {
      super(message);
   }

   @Override
   public final Throwable initCause(Throwable cause) {
      Throwable th;
      synchronized (this) {
         th = (SynchronizedArgumentException) super.initCause(cause);
      }
      return th;
   }
}

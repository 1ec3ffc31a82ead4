/*
 * Runs one of two drain operations on a CallbackTarget: mode 0 calls drainPending, and any other
 * mode calls drain with false.
 */
package app.core;

public final class CallbackRunnable implements Runnable
{
   public final int mode;
   public final CallbackTarget target;
   
   public CallbackRunnable(final CallbackTarget target, final int mode) {
      super();
      this.mode = mode;
      this.target = target;
   }
   
   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            this.target.drainPending();
            return;
         }
         default: {
            this.target.drain(false);
            return;
         }
      }
   }
}

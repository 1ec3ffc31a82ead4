/*
 * Runnable that calls handleStall on its speech controller; every type value, 0 included, makes
 * the same call.
 */
package app.core;

public final class ActionRunnable implements Runnable {
   public final int type;
   public final SpeechController target;

   public ActionRunnable(SpeechController controller, int type) {
      this.type = type;
      this.target = controller;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         this.target.onRecognizerStalled();
         break;
      default:
         this.target.onRecognizerStalled();
      }
   }
}

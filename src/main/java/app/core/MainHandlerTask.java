/*
 * Runnable that passes its target to PointerController.hide when it runs. Both kinds end in
 * that same call; the default branch also reads the main handler first.
 */
package app.core;

import android.os.Handler;

public final class MainHandlerTask implements Runnable {

   public final int kind;
   public final ClientConnection target;

   public MainHandlerTask(ClientConnection target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      int currentKind = this.kind;
      ClientConnection owner = this.target;
      switch (currentKind) {
         case 0:
            PointerController.hide(owner);
            break;
         default:
            Handler handler = PointerController.mainHandler;
            PointerController.hide(owner);
      }
   }
}

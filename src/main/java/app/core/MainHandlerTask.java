/*
 * Runnable that passes its target to GestureInjector.stopIfOwner when it runs. Both kinds end in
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
            GestureInjector.stopIfOwner(owner);
            break;
         default:
            Handler handler = GestureInjector.mainHandler;
            GestureInjector.stopIfOwner(owner);
      }
   }
}

/*
 * Runnable that shows the parental lock overlay only if its update manager is still the current
 * pin setup state when it runs; every type value behaves the same.
 */
package app.core;

import android.content.Context;

public final class ClearRunnable implements Runnable {
   public final int type;
   public final UpdateManager target;
   public final Context context;

   public ClearRunnable(UpdateManager target, Context context, int type) {
      this.type = type;
      this.target = target;
      this.context = context;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         // An identity check, so a state replaced after this was posted makes the run do nothing.
         if(ParentalLockOverlay.pinSetupState == this.target) {
            ParentalLockOverlay.showOverlay(this.context);
         }

         return;
      default:
         if(ParentalLockOverlay.pinSetupState == this.target) {
            ParentalLockOverlay.showOverlay(this.context);
         }
      }
   }
}

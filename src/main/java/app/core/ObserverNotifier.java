/*
 * Fans a boolean result out to every ConfigOwner in ConfigRegistry.owners, calling setEnabled with
 * the same flag on each.
 */
package app.core;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public final class ObserverNotifier implements BooleanCallback {
   public static final AtomicReference holder = new AtomicReference<>();

   public final void onResult(boolean enabled) {
      Random random = ConfigRegistry.random;
      // Iterates while holding the ConfigRegistry class monitor, so no other code that locks the
      // same monitor can run during the loop.
      synchronized (ConfigRegistry.class) {
         for (ConfigOwner owner : (Collection<ConfigOwner>) ConfigRegistry.owners.values()) {
            owner.setEnabled(enabled);
         }
      }
   }
}

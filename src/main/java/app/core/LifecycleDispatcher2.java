/*
 * Forwards host lifecycle events to a set of LifecycleListener and registers itself as an
 * observer on the given lifecycle when constructed. A listener added late is brought straight to
 * the current state. Each event iterates a snapshot of the set, so callbacks may add or remove
 * listeners while being notified. On destroy it also detaches itself from the owner's lifecycle.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import com.bumptech.glide.util.Util;
import java.util.HashSet;
import java.util.Iterator;

public final class LifecycleDispatcher2 implements Lifecycle, BaseListener {
   public final HashSet listeners = new HashSet();
   public final androidx.lifecycle.Lifecycle lifecycle;

   public LifecycleDispatcher2(androidx.lifecycle.Lifecycle lifecycle) {
      this.lifecycle = lifecycle;
      lifecycle.addObserver(this);
   }

   @Override
   public final void addListener(LifecycleListener listener) {
      // Adding a listener that is already present does not duplicate it but still replays the
      // current state. DESTROYED gives onDestroy, STARTED or later gives onStart, and any earlier
      // state gives onStop.
      this.listeners.add(listener);
      androidx.lifecycle.Lifecycle.State state = this.lifecycle.getCurrentState();
      if (state == androidx.lifecycle.Lifecycle.State.DESTROYED) {
         listener.onDestroy();
      } else if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
         listener.onStart();
      } else {
         listener.onStop();
      }
   }

   @LifecycleHandler(LifecycleEvent.ON_DESTROY)
   public void onDestroy(LifecycleOwner owner) {
      Iterator iterator = Util.getSnapshot(this.listeners).iterator();

      while(iterator.hasNext()) {
         ((LifecycleListener)iterator.next()).onDestroy();
      }

      owner.getLifecycle().removeObserver(this);
   }

   @LifecycleHandler(LifecycleEvent.ON_START)
   public void onStart(LifecycleOwner owner) {
      Iterator iterator = Util.getSnapshot(this.listeners).iterator();

      while(iterator.hasNext()) {
         ((LifecycleListener)iterator.next()).onStart();
      }

   }

   @LifecycleHandler(LifecycleEvent.ON_STOP)
   public void onStop(LifecycleOwner owner) {
      Iterator iterator = Util.getSnapshot(this.listeners).iterator();

      while(iterator.hasNext()) {
         ((LifecycleListener)iterator.next()).onStop();
      }

   }

   @Override
   public final void removeListener(LifecycleListener listener) {
      this.listeners.remove(listener);
   }
}

/*
 * Runnable that delivers an (index, value) pair plus a result to the listener of the call's owner.
 * Mode 0 reports a data change and any other mode reports discarded data. The listener is read
 * when run() executes, not when the task is built.
 */
package app.core;

import android.util.Pair;

public final class PairDispatchTask implements Runnable {
   public final int mode;
   public final Call call;
   public final Pair pair;
   public final MediaLoadData result;

   public PairDispatchTask(Call call, Pair pair, MediaLoadData result, int mode) {
      this.mode = mode;
      this.call = call;
      this.pair = pair;
      this.result = result;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            AnalyticsDispatcher listener = (AnalyticsDispatcher) this.call.owner.listener;
            Pair pair = this.pair;
            // Unboxing pair.first throws NullPointerException if the index is missing.
            int index = (Integer) pair.first;
            PositionedValue value = (PositionedValue) pair.second;
            // Fails fast when the pair carries no value.
            value.getClass();
            listener.onDataChanged(index, value, this.result);
            return;
         }
         default: {
            AnalyticsDispatcher listener = (AnalyticsDispatcher) this.call.owner.listener;
            Pair pair = this.pair;
            // Unlike mode 0, a null value is passed through to the listener without a check.
            listener.onDataDiscarded((Integer) pair.first, (PositionedValue) pair.second, this.result);
            return;
         }
      }
   }
}

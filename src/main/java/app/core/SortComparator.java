/*
 * Orders items by one of several strategies, where kind selects the strategy and data supplies it.
 */
package app.core;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import tss.t.tslauncher.ui.manager.AppManagerActivity;

public final class SortComparator implements Comparator {
   public final int kind;
   public final Object data;

   public SortComparator(int kind, Object data) {
      this.kind = kind;
      this.data = data;
   }

   @Override
   public final int compare(Object first, Object second) {
      int kind = this.kind;
      Object data = this.data;
      switch (kind) {
         case 0: {
            ReduceOp op = (ReduceOp)data;
            int sortMode = AppManagerActivity.sortMode;
            return ((Number)op.apply(first, second)).intValue();
         }
         // Compares by each selector's key in turn and returns the first non-zero result, so later
         // selectors only break ties; items equal on every key give 0.
         case 1: {
            Mapper[] selectors = (Mapper[])data;
            int result = 0;
            for (Mapper selector : selectors) {
               int comparison = ComparisonsKt.compareValues((Comparable)selector.map(first), (Comparable)selector.map(second));
               if (comparison != 0) {
                  result = comparison;
                  break;
               }
            }
            return result;
         }
         case 2: {
            Scorer provider = (Scorer)data;
            // Sorts in descending score order: scores 5 and 3 give 3 - 5 = -2, which places the
            // higher score first.
            return provider.score(second) - provider.score(first);
         }
         default:
            return ((Number)((ActionDispatcher)data).apply(first, second)).intValue();
      }
   }
}

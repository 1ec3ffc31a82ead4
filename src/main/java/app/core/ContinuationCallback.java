/*
 * A three-way callback whose label, fixed at construction, decides how section is cast and what
 * invokeTriple does with it; the value and context arguments are ignored, and every path returns
 * Unit.instance.
 */
package app.core;

public final class ContinuationCallback implements TripleInvoker {
   public final int label;
   public final Object section;

   /**
    * Fixes the label at 1, so section is always treated as a Logger3; owner is not stored.
    */
   public ContinuationCallback(Logger3 section, OwnerDelegate owner) {
      super();
      this.label = 1;
      this.section = section;
   }

   public ContinuationCallback(int label, Object section) {
      this.label = label;
      this.section = section;
   }

   public final Object invokeTriple(Object cause, Object value, Object context) {
      switch (this.label) {
         case 0: {
            ((ActionDispatcher3) section).invoke((Throwable) cause);
            break;
         }
         case 1: {
            Logger3.stateUpdater.set((Logger3) section, (Object) null);
            ((Logger3) section).complete((Object) null);
            break;
         }
         default: {
            ((Completer) section).finish();
         }
      }

      return Unit.instance;
   }
}

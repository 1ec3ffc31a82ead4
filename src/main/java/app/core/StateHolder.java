/*
 * Immutable holder that keeps a single ItemAdapter reference in state.
 */
package app.core;

public final class StateHolder {
   public final ItemAdapter state;

   public StateHolder(ItemAdapter state) {
      this.state = state;
   }
}

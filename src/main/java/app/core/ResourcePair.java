/*
 * Immutable pair of a DelegatingWrapper as primary and a ProcessState as secondary, with no
 * behavior.
 */
package app.core;

public final class ResourcePair {
   public final DelegatingWrapper primary;
   public final ProcessState secondary;

   public ResourcePair(DelegatingWrapper primary, ProcessState secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }
}

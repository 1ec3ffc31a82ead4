/*
 * Value object naming a set of packages and whether they were removed, with equality over both
 * fields and a readable string form.
 */
package app.core;

import java.util.HashSet;

public final class PackageEvent {
   public final HashSet packages;
   public final boolean removed;

   public PackageEvent(HashSet packages, boolean removed) {
      this.packages = packages;
      this.removed = removed;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(this != other) {
         if(!(other instanceof PackageEvent)) {
            return false;
         }

         PackageEvent event = (PackageEvent)other;
         // Set equality compares contents, so two events with the same packages in any order are
         // equal.
         if(!this.packages.equals(event.packages)) {
            return false;
         }

         if(this.removed != event.removed) {
            return false;
         }
      }

      result = true;
      return result;
   }

   @Override
   public final int hashCode() {
      // Uses the same two fields as equals, keeping hash and equality consistent.
      return Boolean.hashCode(this.removed) + this.packages.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "Event(packages=" + this.packages + ", removed=" + this.removed + ")";
   }
}

/*
 * An immutable pair of packageName and label that acts as a value: two entries are equal when both
 * strings match, and the hash is built from both.
 */
package app.core;

public final class AppEntry4 extends LauncherUtils2 {
   public final String label;
   public final String packageName;

   public AppEntry4(String packageName, String label) {
      this.packageName = packageName;
      this.label = label;
   }

   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AppEntry4) {
            AppEntry4 that = (AppEntry4) other;
            if (AppHelpers2.equalsNullSafe(this.packageName, that.packageName) && AppHelpers2.equalsNullSafe(this.label, that.label)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public final int hashCode() {
      // Needs both strings non-null, although equals tolerates nulls; the hash is packageName's
      // hash times 31 plus label's hash.
      return this.packageName.hashCode() * 31 + this.label.hashCode();
   }

   public final String toString() {
      return StringFormat.format("App(packageName=", this.packageName, ", label=", this.label, ")");
   }
}

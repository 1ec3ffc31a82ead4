/*
 * A named item asking for one permission. Its name is the permission's name lowercased. Equality
 * and hash code depend only on the wrapped permission, so two requests for the same permission are
 * interchangeable.
 */
package app.core;

import java.util.Locale;

public final class AskPermission extends NamedItem {
   public final PermissionItem permission;

   public AskPermission(PermissionItem permission) {
      // Locale.ROOT keeps the lowercase name the same on every device locale.
      super(permission.name().toLowerCase(Locale.ROOT));
      this.permission = permission;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(!(other instanceof AskPermission)) {
         return false;
      }

      AskPermission that = (AskPermission)other;
      // Compared by reference, so only the identical permission object counts as equal.
      return this.permission == that.permission;
   }

   @Override
   public final int hashCode() {
      return this.permission.hashCode();
   }

   @Override
   public final String toString() {
      return "Ask(permission=" + this.permission + ")";
   }
}

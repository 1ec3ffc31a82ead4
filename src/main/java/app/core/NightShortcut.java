/*
 * Value object for a shortcut entry with an id, package, app label, name and icon, compared and
 * hashed over all five fields. Entries are built directly, through a mask constructor that can
 * leave out package and label, or by copy, which rebuilds from a source and keeps the fields
 * selected by a mask. The video check looks only at the id.
 */
package app.core;

public final class NightShortcut {
   public final String id;
   public final String pkg;
   public final String appLabel;
   public final String name;
   public final String icon;

   /**
    * Bit 2 drops pkg and bit 4 drops appLabel; name and icon are always null here. Example: mask 6
    * leaves only the id set.
    */
   public NightShortcut(String id, String pkg, String appLabel, int mask) {
      this(id, (mask & 2) != 0 ? null : pkg, (mask & 4) != 0 ? null : appLabel, null, null);
   }

   public NightShortcut(String id, String pkg, String appLabel, String name, String icon) {
      this.id = id;
      this.pkg = pkg;
      this.appLabel = appLabel;
      this.name = name;
      this.icon = icon;
   }

   // A set bit in the mask keeps the source's value for that field.
   public static NightShortcut copy(NightShortcut source, String pkg, String appLabel, String name, String icon, int mask) {
      // The id always comes from the source. Example: mask 10 (8 + 2) keeps the source's pkg and
      // name, while appLabel and icon come from the arguments.
      String id = source.id;
      if((mask & 2) != 0) {
         pkg = source.pkg;
      }

      if((mask & 4) != 0) {
         appLabel = source.appLabel;
      }

      if((mask & 8) != 0) {
         name = source.name;
      }

      if((mask & 16) != 0) {
         icon = source.icon;
      }

      return new NightShortcut(id, pkg, appLabel, name, icon);
   }

   public final boolean isVideoCategory() {
      String id = this.id;
      // True only when the id matches "movies" or "tv".
      return !AppHelpers2.equalsNullSafe(id, "movies") && !AppHelpers2.equalsNullSafe(id, "tv")?false:true;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(this == other) {
         result = true;
      } else {
         if(!(other instanceof NightShortcut)) {
            return false;
         }

         NightShortcut shortcut = (NightShortcut)other;
         if(!AppHelpers2.equalsNullSafe(this.id, shortcut.id)) {
            return false;
         }

         if(!AppHelpers2.equalsNullSafe(this.pkg, shortcut.pkg)) {
            return false;
         }

         if(!AppHelpers2.equalsNullSafe(this.appLabel, shortcut.appLabel)) {
            return false;
         }

         if(!AppHelpers2.equalsNullSafe(this.name, shortcut.name)) {
            return false;
         }

         if(!AppHelpers2.equalsNullSafe(this.icon, shortcut.icon)) {
            return false;
         }

         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Requires a non-null id, which is hashed directly. Each later field is added in order and
      // multiplied by 31, with a null field counting as 0, so equal entries always hash alike.
      int result = this.id.hashCode() * 31;
      String pkg = this.pkg;
      result = (result + (pkg == null ? 0 : pkg.hashCode())) * 31;
      String appLabel = this.appLabel;
      result = (result + (appLabel == null ? 0 : appLabel.hashCode())) * 31;
      String name = this.name;
      result = (result + (name == null ? 0 : name.hashCode())) * 31;
      String icon = this.icon;
      return result + (icon != null ? icon.hashCode() : 0);
   }

   @Override
   public final String toString() {
      StringBuilder builder = StringBuilders.start("NightShortcut(id=", this.id, ", pkg=", this.pkg, ", appLabel=");
      StringFormat.appendPair(builder, this.appLabel, ", name=", this.name, ", icon=");
      return StringFormatter.finish(builder, this.icon, ")");
   }
}

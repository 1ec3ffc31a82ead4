/*
 * Holds a wallpaper collection in final fields: its id, schema version, revision, root URL,
 * groups, items and an optional default wallpaper id. findGroup looks up a group by id, and
 * buildItemUrl joins a file's path onto the root URL. equals, hashCode and toString cover every
 * field except the lazily built value, which the constructor creates from this instance.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperCollection {
   public final String id;
   public final int schemaVersion;
   public final String revision;
   public final String rootUrl;
   public final ArrayList groups;
   public final List items;
   /**
    * May be null; equals and hashCode both handle a null value.
    */
   public final String defaultWallpaperId;
   /**
    * Wraps a LazyInitializer that is given this collection. It is left out of equals, hashCode and
    * toString.
    */
   public final LazyValue2 lazyUrlBuilder;

   public WallpaperCollection(String id, int schemaVersion, String revision, String rootUrl, ArrayList groups, List items, String defaultWallpaperId) {
      this.id = id;
      this.schemaVersion = schemaVersion;
      this.revision = revision;
      this.rootUrl = rootUrl;
      this.groups = groups;
      this.items = items;
      this.defaultWallpaperId = defaultWallpaperId;
      LazyInitializer initializer = new LazyInitializer(2, this);
      this.lazyUrlBuilder = new LazyValue2(initializer);
   }

   /**
    * Scans linearly and returns the first group whose id equals groupId. Returns null when groupId
    * is null or nothing matches; with duplicate ids, the earlier group wins.
    */
   public final WallpaperGroup findGroup(String groupId) {
      WallpaperGroup found = null;
      if (groupId != null) {
         ArrayList list = this.groups;
         int index = 0;

         for(int size = list.size(); index < size; ++index) {
            WallpaperGroup group = (WallpaperGroup)list.get(index);
            String candidateId = group.id;
            if (AppHelpers2.equalsNullSafe(candidateId, groupId)) {
               found = group;
               break;
            }
         }

         return found;
      } else {
         return found;
      }
   }

   public final boolean isSchemaVersionTwo() {
      boolean versionTwo;
      if (this.schemaVersion == 2) {
         versionTwo = true;
      } else {
         versionTwo = false;
      }

      return versionTwo;
   }

   public final String buildItemUrl(WallpaperFile file) {
      String path = file.path;
      // Trailing slashes are trimmed from the root so the single "/" added below does not double
      // up. An empty path returns the trimmed root with no slash at all.
      String base = StringUtils.trimTrailing(this.rootUrl, '/');
      if (path.length() == 0) {
         return base;
      }

      // Re-join the path segments with single slashes.
      String joined = ListUtils.joinToString(StringUtils.split(path, new char[]{'/'}, 6), "/", null, null, new TaskDispatcher(0), 30);
      return TextConcat.concat(base, "/", joined);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("WallpaperCollection(id=");
      StringBuilder tail = builder.append(this.id).append(", schemaVersion=").append(this.schemaVersion).append(", revision=").append(this.revision).append(", rootUrl=").append(this.rootUrl).append(", groups=").append(this.groups).append(", items=").append(this.items).append(", defaultWallpaperId=");
      String defaultId = this.defaultWallpaperId;
      tail.append(defaultId).append(')');
      return builder.toString();
   }

   @Override
   public final int hashCode() {
      // Combines the same fields that equals compares, using multiplier 31; a null
      // defaultWallpaperId contributes 0.
      return (((((this.id.hashCode() * 31 + Integer.hashCode(this.schemaVersion)) * 31 + this.revision.hashCode()) * 31 + this.rootUrl.hashCode()) * 31 + this.groups.hashCode()) * 31 + this.items.hashCode()) * 31 + (this.defaultWallpaperId == null ? 0 : this.defaultWallpaperId.hashCode());
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean result = other instanceof WallpaperCollection;
         boolean notEqual = false;
         if (!result) {
            return false;
         } else {
            WallpaperCollection that = (WallpaperCollection)other;
            // Fields are compared in declaration order, and the first mismatch leaves result
            // false. It becomes true only when all seven fields match.
            result = notEqual;
            if (this.id.equals(that.id)) {
               result = notEqual;
               if (this.schemaVersion == that.schemaVersion) {
                  result = notEqual;
                  if (this.revision.equals(that.revision)) {
                     result = notEqual;
                     if (AppHelpers2.equalsNullSafe(this.rootUrl, that.rootUrl)) {
                        result = notEqual;
                        if (this.groups.equals(that.groups)) {
                           result = notEqual;
                           if (this.items.equals(that.items)) {
                              result = notEqual;
                              if (AppHelpers2.equalsNullSafe(this.defaultWallpaperId, that.defaultWallpaperId)) {
                                 result = true;
                              }
                           }
                        }
                     }
                  }
               }
            }

            return result;
         }
      }
   }
}

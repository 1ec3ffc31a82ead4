/*
 * Key that identifies a group by its collection id and group id. equals and hashCode both use
 * exactly these two fields, so equal keys hash alike and work as hash-map or set keys.
 */
package app.core;

public final class GroupKey extends WallpaperSource {
   public final String collectionId;
   public final String groupId;

   public GroupKey(String collectionId, String groupId) {
      this.collectionId = collectionId;
      this.groupId = groupId;
   }

   @Override
   public final String toString() {
      return "Group(collectionId=" + this.collectionId + ", groupId=" + this.groupId + ')';
   }

   @Override
   public final int hashCode() {
      // Computes collectionId's hash times 31 plus groupId's hash.
      return this.collectionId.hashCode() * 31 + this.groupId.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GroupKey)) {
         return false;
      } else {
         GroupKey that = (GroupKey)other;
         if (!AppHelpers2.equalsNullSafe(this.collectionId, that.collectionId)) {
            return false;
         } else {
            return AppHelpers2.equalsNullSafe(this.groupId, that.groupId);
         }
      }
   }
}

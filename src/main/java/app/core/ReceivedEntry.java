/*
 * Immutable value record for a received item: name, size, MIME type, source, sender and receipt
 * time. equals compares all six fields, using AppHelpers2.equalsNullSafe for the strings, and
 * hashCode folds the same six fields with multiplier 31.
 */
package app.core;

public final class ReceivedEntry {
   public final String mime;
   public final long receivedAt;
   public final String from;
   public final String source;
   public final String name;
   public final long size;

   public ReceivedEntry(String name, long size, String mime, String source, String from, long receivedAt) {
      this.name = name;
      this.size = size;
      this.mime = mime;
      this.source = source;
      this.from = from;
      this.receivedAt = receivedAt;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // Same reference returns true at once. Otherwise result starts false and stays false for
      // null or any non-ReceivedEntry.
      if(this == other) {
         result = true;
      } else {
         boolean sameType = other instanceof ReceivedEntry;
         result = false;
         if(sameType) {
            ReceivedEntry entry = (ReceivedEntry)other;
            // Fields are checked in constructor order, and the first mismatch returns false
            // without checking the rest.
            if(!AppHelpers2.equalsNullSafe(this.name, entry.name)) {
               return false;
            }

            if(this.size != entry.size) {
               return false;
            }

            if(!AppHelpers2.equalsNullSafe(this.mime, entry.mime)) {
               return false;
            }

            if(!AppHelpers2.equalsNullSafe(this.source, entry.source)) {
               return false;
            }

            if(!AppHelpers2.equalsNullSafe(this.from, entry.from)) {
               return false;
            }

            if(this.receivedAt != entry.receivedAt) {
               return false;
            }

            result = true;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int nameHash = this.name.hashCode();
      // Starts from the name's hash times 31, then folds in size, mime and source through the
      // combineHash helpers, each with multiplier 31. The helpers take their arguments in
      // different orders, so keep them as written.
      int hash = StringFormat.combineHash(StringFormat.combineHash(StringFormatter.combineHash(this.size, nameHash * 31, 31), 31, this.mime), 31, this.source);
      String sender = this.from;
      int senderHash;
      // A null sender contributes 0 instead of calling hashCode on it.
      if(sender == null) {
         senderHash = 0;
      } else {
         senderHash = sender.hashCode();
      }

      // receivedAt is added last, after the running hash is multiplied by 31, so it enters in the
      // same order as in equals.
      return Long.hashCode(this.receivedAt) + (hash + senderHash) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Entry(name=");
      builder.append(this.name);
      builder.append(", size=");
      builder.append(this.size);
      // appendPairs writes both the mime and source label/value pairs, keeping the Entry(name=...,
      // size=..., mime=..., source=..., from=..., receivedAt=...) layout.
      StringFormat.appendPairs(builder, ", mime=", this.mime, ", source=", this.source);
      builder.append(", from=");
      builder.append(this.from);
      builder.append(", receivedAt=");
      return LauncherUtils3.appendLong(this.receivedAt, ")", builder);
   }
}

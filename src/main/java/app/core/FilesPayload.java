/*
 * Value object carrying a list of files and an optional org id; equality, hashing and the string
 * form are all based on both fields.
 */
package app.core;

import java.util.List;

public final class FilesPayload extends TransferPayload {
   public final List files;
   public final String orgId;

   public FilesPayload(String orgId, List files) {
      this.files = files;
      this.orgId = orgId;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }

      // Compares the files lists with List.equals and the org ids with null equal only to null;
      // any TransferPayload is cast to FilesPayload for the comparison.
      if (other instanceof TransferPayload) {
         TransferPayload payload = (TransferPayload)other;
         List otherFiles = ((FilesPayload)payload).files;
         if (this.files.equals(otherFiles)) {
            String orgId = this.orgId;
            if (orgId == null ? ((FilesPayload)payload).orgId == null : orgId.equals(((FilesPayload)payload).orgId)) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Mixes both fields with the constant 1000003 and uses 0 for a null org id, so payloads that
      // compare equal also hash alike.
      int hash = (this.files.hashCode() ^ 1000003) * 1000003;
      String orgId = this.orgId;
      return hash ^ (orgId == null ? 0 : orgId.hashCode());
   }

   @Override
   public final String toString() {
      return StringBuilders.finish(new StringBuilder("FilesPayload{files=").append(this.files).append(", orgId="), this.orgId, "}");
   }
}

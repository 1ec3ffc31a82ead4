/*
 * Hash key over a tagged byte slice: equality and hash both combine tag, offset, length and the
 * full array contents, so the two stay consistent.
 */
package app.core;

import java.util.Arrays;

public final class ByteArrayKey {

   public final int tag;
   public final byte[] data;
   public final int offset;
   public final int length;

   public ByteArrayKey(int tag, int offset, int length, byte[] data) {
      this.tag = tag;
      // Only the array reference is stored, so changing its bytes after use as a map key changes
      // its hash.
      this.data = data;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (other != null && ByteArrayKey.class == other.getClass()) {
         ByteArrayKey that = (ByteArrayKey)other;
         return this.tag == that.tag
               && this.offset == that.offset
               && this.length == that.length
               && Arrays.equals(this.data, that.data);
      }
      return false;
   }

   @Override
   public final int hashCode() {
      int result = 31 * this.tag;
      result = 31 * (Arrays.hashCode(this.data) + result) + this.offset;
      return 31 * result + this.length;
   }
}

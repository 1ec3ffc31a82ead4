/*
 * Byte buffer whose backing array grows on demand as bytes are appended at its logical length.
 */
package app.core;

public final class GrowableBuffer {
   public byte[] data;
   public int position;
   public int length;

   public static void append(GrowableBuffer buffer, byte[] bytes, int offset, int count) {
      int required = buffer.length + count;
      byte[] current = buffer.data;
      if (current.length < required) {
         // Grows to twice the larger of the current capacity and the need; for example, capacity
         // 10, length 8 and count 5 need 13 bytes, giving a 26-byte array. Only the first length
         // bytes are copied over, and position is never changed.
         byte[] grown = new byte[Math.max(current.length * 2, required * 2)];
         System.arraycopy(buffer.data, 0, grown, 0, buffer.length);
         buffer.data = grown;
      }

      System.arraycopy(bytes, offset, buffer.data, buffer.length, count);
      buffer.length += count;
   }
}

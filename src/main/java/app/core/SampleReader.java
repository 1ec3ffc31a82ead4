/*
 * Serves a count and a stream of sample values from a chunk buffer, decoded at 8, 16 or 4 bits per
 * sample; getSecondaryValue always reports -1.
 */
package app.core;

public final class SampleReader implements ValueSource {
   public final int count;
   public final int bitDepth;
   public int nibbleIndex;
   public int lastByte;
   public final Object stream;

   public SampleReader(int type, int count, int bitDepth, int nibbleIndex, int lastByte, byte[] bytes) {
      this.count = count;
      this.bitDepth = bitDepth;
      this.nibbleIndex = nibbleIndex;
      this.lastByte = lastByte;
      this.stream = bytes;
   }

   /**
    * Skips the first 12 bytes of the chunk data, then reads the bit depth as an unsigned byte
    * followed by the count; nibbleIndex starts at 0.
    */
   public SampleReader(FormatChunk chunk) {
      this.stream = chunk.data;
      ((WavChunkBuffer)this.stream).skipBytes(12);
      this.bitDepth = ((WavChunkBuffer)this.stream).readByte() & 255;
      this.count = ((WavChunkBuffer)this.stream).readByte();
   }

   @Override
   public int getPrimaryValue() {
      return this.count;
   }

   @Override
   public int getSecondaryValue() {
      return -1;
   }

   @Override
   public int getTertiaryValue() {
      WavChunkBuffer buffer = (WavChunkBuffer)this.stream;
      int bitDepth = this.bitDepth;
      if (bitDepth == 8) {
         return buffer.readUnsignedByte();
      }

      if (bitDepth == 16) {
         return buffer.readUnsignedShort();
      }

      // 4-bit samples: high nibble of a freshly read byte, then its low nibble.
      if (this.nibbleIndex++ % 2 == 0) {
         return ((this.lastByte = buffer.readUnsignedByte()) & 240) >> 4;
      }

      return this.lastByte & 15;
   }
}

/*
 * Code point lookup table that caches the resolved entries of the first 128 code points, plus a
 * static reader for a serialized trie in a ByteBuffer. The reader checks the signature, switching
 * byte order if needed, and decodes the options word into a trie type and a value width. It then
 * joins split length fields, checks that enough bytes remain, and reads the index and a char, int
 * or byte data array into the matching trie variant.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;

public abstract class CodePointTrie2 implements Iterable {

   public final int valueWidth;
   /**
    * Filled once in the constructor with the resolved entries for code points 0 to 127.
    */
   public final int[] fastIndex;
   public final char[] data;
   public final int initialValue;
   public final int errorValue;

   public final AndroidUtils source;
   /**
    * Index size, used as the upper limit when clamping highStart.
    */
   public final int highValue;
   public final int errorValueIndex;
   public final int highStart;

   public CodePointTrie2(char[] data, AndroidUtils index, int initial, int error, int highStart, int width) {
      this.valueWidth = width;
      this.fastIndex = new int[128];
      this.data = data;
      this.source = index;
      this.highValue = index.size();
      this.initialValue = initial;
      this.errorValue = error;
      this.highStart = highStart;

      // cache the resolved entries of the first 128 code points
      for (int i = 0; i < 128; i++) {
         this.fastIndex[i] = index.resolveIndex(i);
      }

      int size = this.highValue;
      int clampedStart;
      // When highStart is at or beyond the index size, the entry two below the end is used: size
      // 100 with highStart 150 resolves entry 98, while highStart 40 resolves 40.
      if (highStart >= size) {
         clampedStart = size - 2;
      } else {
         clampedStart = highStart;
      }

      this.errorValueIndex = index.resolveIndex(clampedStart);
   }

   /**
    * dataLength is the required value width, or 0 to accept whatever width the header declares;
    * any other mismatch throws.
    */
   public static CodePointTrie2 fromBuffer(int dataLength, ByteBuffer dataBuffer) {
      ByteOrder originalOrder = dataBuffer.order();
      try {
         // The header is 16 bytes: a 4-byte signature followed by six 16-bit fields.
         if (dataBuffer.remaining() < 16) {
            throw new UnknownStateException("Buffer too short for a CodePointTrie header");
         }

         int signature = dataBuffer.getInt();
         if (signature != 862548564) {
            if (signature != 1416784179) {
               throw new UnknownStateException("Buffer does not contain a serialized CodePointTrie");
            }
         } else {
            // signature read byte-swapped: switch to the other byte order
            ByteOrder bigEndian = ByteOrder.BIG_ENDIAN;
            dataBuffer.order(originalOrder == bigEndian ? ByteOrder.LITTLE_ENDIAN : bigEndian);
         }

         char options = dataBuffer.getChar();
         char indexLength = dataBuffer.getChar();
         char dataLengthLow = dataBuffer.getChar();
         char errorField = dataBuffer.getChar();
         char highStartLow = dataBuffer.getChar();
         char initialField = dataBuffer.getChar();

         int trieType;
         // Bits 6-7 of options choose the type: 0 gives trieType 1, 1 gives trieType 2, and
         // anything else is rejected.
         int typeBits = options >> 6 & 3;
         if (typeBits != 0) {
            if (typeBits != 1) {
               throw new UnknownStateException("CodePointTrie data header has an unsupported type");
            }

            trieType = 2;
         } else {
            trieType = 1;
         }

         int valueWidth;
         // The low three bits choose the width: codes 0, 1 and 2 map to widths 1, 2 and 3, and
         // larger codes throw.
         switch (options & 7) {
            case 0:
               valueWidth = 1;
               break;
            case 1:
               valueWidth = 2;
               break;
            case 2:
               valueWidth = 3;
               break;
            default:
               throw new UnknownStateException("CodePointTrie data header has an unsupported value width");
         }

         // Bits 3-5 of options must be clear.
         if ((options & 56) != 0) {
            throw new UnknownStateException("CodePointTrie data header has unsupported options");
         }

         if (dataLength == 0) {
            dataLength = valueWidth;
         } else if (dataLength != valueWidth) {
            throw new UnknownStateException("CodePointTrie data header has a different type or value width than required");
         }

         // The top four bits of options become bits 16-19 of the data length: options 0x1000 with
         // low field 5 gives 0x10005.
         int dataSize = dataLengthLow | (61440 & options) << 4;
         // Bits 8-11 of options become bits 16-19 of highStart: options 0x0300 with low field 0x20
         // gives 0x30020.
         int highStart = (options & 3840) << 8 | highStartLow;
         int initialValue = initialField << 9;
         int indexBytes = indexLength * 2;
         int requiredBytes;
         // Index entries take 2 bytes each, and data elements take 2 bytes for width 1, 4 for
         // width 2 and 1 otherwise; width 1 with 10 index and 20 data entries needs 60 bytes.
         if (dataLength == 1) {
            requiredBytes = dataSize * 2 + indexBytes;
         } else if (dataLength != 2) {
            requiredBytes = indexBytes + dataSize;
         } else {
            requiredBytes = dataSize * 4 + indexBytes;
         }

         if (dataBuffer.remaining() < requiredBytes) {
            throw new UnknownStateException("Buffer too short for the CodePointTrie data");
         }

         char[] index = ArrayReader.readChars(indexLength, dataBuffer);
         // storageKind picks the array read next: 0 reads chars, 1 ints and 2 bytes; any other
         // value is treated as unreachable.
         int storageKind = StringFormatter.storageKind(dataLength);
         if (storageKind != 0) {
            if (storageKind != 1) {
               if (storageKind != 2) {
                  throw new AssertionError("should be unreachable");
               }

               byte[] bytes = new byte[dataSize];
               dataBuffer.get(bytes);
               // trieType 1 builds a CharTokenSource and trieType 2 a CharArrayScanner, each
               // around the data wrapped in an ArrayAccessor tagged by element kind.
               if (trieType == 1) {
                  return new CharTokenSource(index, new ArrayAccessor(2, bytes), initialValue, errorField, highStart, 0);
               }

               return new CharArrayScanner(index, new ArrayAccessor(2, bytes), initialValue, errorField, highStart, 1);
            }

            int[] ints = ArrayReader.readInts(dataSize, dataBuffer);
            if (trieType == 1) {
               return new CharTokenSource(index, new ArrayAccessor(1, ints), initialValue, errorField, highStart, 0);
            }

            return new CharArrayScanner(index, new ArrayAccessor(1, ints), initialValue, errorField, highStart, 1);
         }

         char[] chars = ArrayReader.readChars(dataSize, dataBuffer);
         if (trieType == 1) {
            return new CharTokenSource(index, new ArrayAccessor(0, chars), initialValue, errorField, highStart, 0);
         } else {
            return new CharArrayScanner(index, new ArrayAccessor(0, chars), initialValue, errorField, highStart, 1);
         }
      } finally {
         // Runs on success and on every throw, so the caller's buffer always keeps its byte order.
         dataBuffer.order(originalOrder);
      }
   }

   @Override
   public final Iterator iterator() {
      return new CodePointIterator(this);
   }
}

/*
 * Loads a serialized two-level code-point trie from a ByteBuffer and answers value lookups and
 * same-value range scans. fromBuffer checks the signature, reads the header, builds this class for
 * 16-bit values or a CodePointTrie for 32-bit ones, reads the arrays and always restores the
 * buffer's byte order. Lookups go through index entries that store a data block's start divided by
 * 4, with each data block holding 32 values.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ImmutableUTrie2 extends CharClassifier {

   public static CharClassifier fromBuffer(ByteBuffer buffer) {
      ByteOrder prevOrder = buffer.order();
      CharClassifier trie;
      try {
         UTrie2Header s = new UTrie2Header();
         // Read in the buffer's current order; the check below picks whether the rest must be read
         // swapped.
         int sig = buffer.getInt();
         // The signature read in the opposite byte order means the data must be byte-swapped
         if (sig == 845771348) {
            ByteOrder swapped = prevOrder == ByteOrder.BIG_ENDIAN
                  ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
            buffer.order(swapped);
         } else {
            if (sig != 1416784178) {
               throw new IllegalArgumentException("Buffer does not contain a serialized UTrie2");
            }
         }

         s.options = buffer.getChar();
         s.indexLength = buffer.getChar();
         s.shiftedDataLength = buffer.getChar();
         s.index2NullOffset = buffer.getChar();
         s.dataNullOffset = buffer.getChar();
         char uMax = buffer.getChar();
         // The low 4 bits of options select the value width; any value above 1 is rejected.
         int limit = s.options & 0xf;
         if (limit > 1) {
            throw new IllegalArgumentException("UTrie2 serialized format error.");
         }
         // 1 for 16-bit data values, 2 for 32-bit data values
         int width;
         if (limit == 0) {
            trie = new ImmutableUTrie2();
            width = 1;
         } else {
            trie = new CodePointTrie();
            width = 2;
         }

         trie.header = s;
         trie.indexLength = s.indexLength;
         // The stored length is divided by 4, so a stored 100 means 400 data entries.
         trie.shiftedDataLength = s.shiftedDataLength << 2;
         trie.index2NullOffset = s.index2NullOffset;
         trie.dataNullOffset = s.dataNullOffset;
         // uMax holds highStart shifted right by 11, so 0x22 gives highStart 0x11000.
         trie.highStart = uMax << 11;
         // Points at the shared value for code points from highStart up; for 16-bit data the
         // values follow the index in the same array, hence the added indexLength.
         trie.highValueIndex = trie.shiftedDataLength - 4;
         if (width == 1) {
            trie.highValueIndex = trie.highValueIndex + trie.indexLength;
         }

         // For 16-bit tries the index and data are read as one char array; for 32-bit tries only
         // the index is, and the data follows as ints.
         int indexL = width == 1 ? trie.indexLength + trie.shiftedDataLength : trie.indexLength;
         trie.index = ArrayReader.readChars(indexL, buffer);
         if (width == 1) {
            trie.dataOffset = trie.indexLength;
         } else {
            trie.dataValues = ArrayReader.readInts(trie.shiftedDataLength, buffer);
         }

         // A result of 1 takes the initial and error values from the int array, 0 from the char
         // array; any other result is rejected.
         int mode2 = StringFormatter.valueBits(width);
         if (mode2 != 0) {
            if (mode2 != 1) {
               throw new IllegalArgumentException("UTrie2 serialized format error.");
            }
            trie.dataOffset = 0;
            trie.initialValue = trie.dataValues[trie.dataNullOffset];
            trie.errorValue = trie.dataValues[128];
         } else {
            trie.dataValues = null;
            trie.initialValue = trie.index[trie.dataNullOffset];
            trie.errorValue = trie.index[trie.dataOffset + 128];
         }
      } finally {
         // Runs even when parsing throws, so the caller's buffer is never left in swapped order.
         buffer.order(prevOrder);
      }
      return trie;
   }

   @Override
   public final int get(int codepoint) {
      if (codepoint >= 0) {
         // BMP code points outside the lead-surrogate range U+D800..U+DBFF index directly; for
         // 0x41, index[2] times 4 plus 1 selects the value.
         if (codepoint < 55296 || codepoint > 56319 && codepoint <= 65535) {
            char[] indexKt = index;
            int indexChar = indexKt[codepoint >> 5];
            return indexKt[(codepoint & 0x1f) + (indexChar << 2)];
         }
         // Lead-surrogate code units use their own index-2 block, starting at index position 2048.
         if (codepoint <= 65535) {
            char[] indexKt = index;
            return indexKt[(indexKt[(codepoint - 55296 >> 5) + 2048] << 2) + (codepoint & 0x1f)];
         }
         // Supplementary code points below highStart go through the index-1 table at 2080, then
         // index-2, then data.
         if (codepoint < highStart) {
            char[] indexKt = index;
            return indexKt[(indexKt[indexKt[(codepoint >> 11) + 2080] + (codepoint >> 5 & 0x3f)] << 2)
                  + (codepoint & 0x1f)];
         }
         // Code points from highStart through U+10FFFF share one value; negative or larger inputs
         // get errorValue.
         if (codepoint <= 0x10ffff) {
            return index[highValueIndex];
         }
      }
      return errorValue;
   }

   @Override
   public final int getFromBmp(char c) {
      // Unlike get, lead surrogates are not special-cased here, so they take the ordinary BMP
      // path.
      return index[(index[c >> 5] << 2) + (c & 0x1f)];
   }

   /**
    * Returns the last code point of the run starting at start whose values all equal value, or
    * U+10FFFF when the run reaches the end.
    */
   @Override
   public final int findRangeEnd(int start, int value) {
      int end;
      mainLoop:
      while (true) {
         end = 1114112;
         if (start >= 1114112) {
            break;
         }
         char index2Block;
         int block;
         if (start >= 55296 && (start <= 56319 || start > 65535)) {
            char index2Entry;
            if (start < 65535) {
               char[] dataWindow = index;
               index2Block = '\u0800';
               index2Entry = dataWindow[(start - 55296 >> 5) + 2048];
            } else {
               // All code points from highStart share one value, so a match extends the run to the
               // end and a mismatch ends it at start.
               if (start >= highStart) {
                  if (value == index[highValueIndex]) {
                     start = 1114112;
                  }
                  break;
               }
               char[] dataWindow = index;
               index2Block = dataWindow[(start >> 11) + 2080];
               index2Entry = dataWindow[(start >> 5 & 0x3f) + index2Block];
            }
            block = index2Entry << 2;
         } else {
            block = index[start >> 5] << 2;
            index2Block = '\0';
         }
         // A null index-2 block covers 2048 code points of initialValue, so a match skips all of
         // them at once.
         if (index2Block == index2NullOffset) {
            if (value == initialValue) {
               start += 2048;
               continue;
            }
         } else {
            if (block != dataNullOffset) {
               int first = (start & 0x1f) + block;
               block += 32;
               // Scans the rest of the 32-entry block; the first differing entry moves start to
               // that position and ends the run.
               for (int pos = first; pos < block; pos++) {
                  if (index[pos] != value) {
                     start += pos - first;
                     break mainLoop;
                  }
               }
               start += block - first;
               continue;
            }
            // The null data block holds 32 copies of initialValue, so a match skips the whole
            // block.
            if (value == initialValue) {
               start += 32;
               continue;
            }
         }
         break;
      }
      if (start <= 1114112) {
         end = start;
      }
      // A mismatch found at 0x42 gives 0x41; a mismatch at start itself gives start minus 1.
      end--;
      return end;
   }
}

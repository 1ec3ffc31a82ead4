/*
 * Walks a CodePointTrie2 as a series of ranges, where each range is a run of code points that
 * share one value resolved through source.resolveIndex. Every next() returns the same Logger4
 * object, and its logLevel field holds the last code point of the range just found. The following
 * call starts one past that point, so the start value -1 makes the first range begin at 0. Lookups
 * go through index entries held in data, and whole blocks are skipped when they repeat the
 * previous block.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CodePointIterator implements Iterator {
    public final CodePointTrie2 source;
    /**
     * A shared, mutable result: a caller that keeps a returned object sees it change on the next
     * call.
     */
    public final Logger4 current;

    public CodePointIterator(final CodePointTrie2 source) {

        this.source = source;
        final Logger4 logLevel = new Logger4();

        logLevel.logLevel = -1;

        this.current = logLevel;
    }

    @Override
    public final boolean hasNext() {

        final int level = current.logLevel;
        // -1 means no range has been returned yet; once a range has ended at 0x10FFFF, iteration
        // is finished.
        return -1 <= level && level < 0x10FFFF;
    }

    @Override
    public final Object next() {

        final Logger4 level = current;
        int from = level.logLevel + 1;
        final CodePointTrie2 t = source;
        int highStart = t.highStart;
        int asciiHalfBlockValue = t.highValue;
        int fastMax = t.initialValue;
        char[] d = t.data;
        final AndroidUtils b = t.source;
        int errorIndex = t.errorValueIndex;
        // Reached only when next() is called after hasNext() has become false.
        if (from < 0 || 0x10FFFF < from) {
            throw new NoSuchElementException();
        }
        // From initialValue upward, everything up to 0x10FFFF is returned as one final range.
        if (from >= fastMax) {
            asciiHalfBlockValue -= 2;
            b.resolveIndex(asciiHalfBlockValue);
            level.logLevel = 0x10FFFF;
            return level;
        }

        // type 1 indexes the whole BMP directly, otherwise only code points up to 0xFFF
        int type;
        switch (t.valueWidth) {
            case 0:
                type = 1;
                break;
            default:
                type = 2;
                break;
        }

        // prevBlock and prevDataBlock allow whole repeated blocks to be skipped. haveValue records
        // whether the range value has been fixed yet.
        int cp = from;
        int prevBlock = -1;
        int prevValue = 0;
        boolean haveValue = false;
        int prevDataBlock = -1;
        int value = 0;
        do {
            int indexLimit;
            int blockIndex;
            char block;
            int dataBlockLength;
            // Code points above the first index stage use two levels. For cp 0x10000 with type 1,
            // cp >> 14 is 4, so i is 1024 and the second-level slot is 0.
            if (cp > 0xFFFF || type != 1 && cp > 0xFFF) {
                int i = cp >> 14;
                if (type == 1) {
                    i += 1020;
                } else {
                    i += 64;
                }
                block = d[d[i] + (cp >> 9 & 0x1f)];
                // Repeats the previous index block at least 512 points past the start, so the
                // whole block is skipped without reading its entries.
                if (block == prevBlock && cp - from >= 512) {
                    cp += 512;
                    continue;
                }
                // An index block equal to errorValue stands for errorIndex across all 512 points.
                // The range ends before it when its value differs; otherwise cp rounds up to the
                // next block, so 0x10005 becomes 0x10200.
                if (block == t.errorValue) {
                    if (haveValue) {
                        if (errorIndex != prevValue) {
                            cp--;
                            level.logLevel = cp;
                            return level;
                        }
                    } else {
                        prevValue = errorIndex;
                        value = prevValue;
                        haveValue = true;
                    }
                    cp += 512;
                    cp &= ~0x1ff;
                    prevDataBlock = highStart;
                    prevBlock = block;
                    continue;
                }
                blockIndex = cp >> 4 & 0x1f;
                dataBlockLength = 16;
                indexLimit = 32;
                prevBlock = block;
            } else {
                // Lower code points index 64-entry data blocks directly by cp >> 6, using block 0
                // as the base.
                indexLimit = type == 1 ? 1024 : 64;
                dataBlockLength = 64;
                blockIndex = cp >> 6;
                block = '\0';
            }
            do {
                int dataBlock;
                if ((block & 0x8000) == 0) {
                    dataBlock = d[block + blockIndex];
                } else {
                    // 18-bit entries packed in groups of eight
                    int group = (block & 0x7fff) + (blockIndex & ~7) + (blockIndex >> 3);
                    int offset = blockIndex & 7;
                    dataBlock = ((d[group] << (offset * 2 + 2)) & 0x30000) | d[group + 1 + offset];
                }
                // A data block equal to the previous one is skipped whole, once at least one block
                // length past the start.
                if (dataBlock == prevDataBlock && cp - from >= dataBlockLength) {
                    cp += dataBlockLength;
                } else {
                    int dataMask = dataBlockLength - 1;
                    // The entries are checked one at a time until the value changes or cp + 1
                    // reaches a block boundary.
                    if (dataBlock != highStart) {
                        int dataIndex = dataBlock + (cp & dataMask);
                        int found = b.resolveIndex(dataIndex);
                        if (haveValue) {
                            if (found != value) {
                                // The first differing value ends the range at the code point
                                // before it.
                                cp--;
                                level.logLevel = cp;
                                return level;
                            }
                        } else {
                            if (found == errorIndex) {
                                prevValue = errorIndex;
                            } else {
                                prevValue = found;
                            }
                            value = found;
                            haveValue = true;
                        }
                        int next;
                        while (true) {
                            next = cp + 1;
                            if ((next & dataMask) == 0) {
                                break;
                            }
                            dataIndex++;
                            if (b.resolveIndex(dataIndex) != value) {
                                level.logLevel = cp;
                                return level;
                            }
                            cp = next;
                        }
                        prevDataBlock = dataBlock;
                        cp = next;
                    } else {
                        // A data block equal to highStart counts as errorIndex for every entry.
                        // With a block length of 64, cp 70 rounds up to 128.
                        if (haveValue) {
                            if (errorIndex != prevValue) {
                                cp--;
                                level.logLevel = cp;
                                return level;
                            }
                        } else {
                            value = errorIndex;
                            prevValue = value;
                            haveValue = true;
                        }
                        cp = ~dataMask & (cp + dataBlockLength);
                        prevDataBlock = dataBlock;
                    }
                }
                blockIndex++;
            } while (blockIndex < indexLimit);
        } while (cp < fastMax);
        // After the walk reaches initialValue, the range runs to 0x10FFFF if the tail value
        // matches prevValue; otherwise it stops at cp - 1.
        int last = b.resolveIndex(asciiHalfBlockValue - 2);
        level.logLevel = (last != errorIndex ? last : errorIndex) != prevValue ? cp - 1 : 0x10FFFF;
        return level;
    }

    @Override
    public final void remove() {

        // Ranges are read-only, so removal always throws.
        throw new UnsupportedOperationException();
    }
}

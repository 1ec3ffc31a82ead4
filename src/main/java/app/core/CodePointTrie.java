/*
 * Looks up an integer value for each code point in a table split into an index array and a data
 * array, both inherited from CharClassifier. get maps one code point to its value, and getFromBmp
 * applies the single-level lookup to any char. findRangeEnd reports how far a run of equal values
 * extends from a starting point, so callers can walk the table by ranges rather than point by
 * point.
 */
package app.core;

public final class CodePointTrie extends CharClassifier {
    @Override
    public final int get(int c) {
        if (c >= 0) {
            if (c < 0xd800 || c > 0xdbff && c <= 0xffff) {
                // BMP code point outside the lead surrogates.
                int dataIndex = (index[c >> 5] << 2) + (c & 0x1f);
                // Each index entry gives a 32-value data block in units of four. Example: c = 0x41
                // reads dataValues[(index[2] << 2) + 1].
                return dataValues[dataIndex];
            }
            if (c <= 0xffff) {
                // Lead surrogate code unit.
                int dataIndex = (index[(c - 0xd800 >> 5) + 0x800] << 2) + (c & 0x1f);
                return dataValues[dataIndex];
            }
            if (c < highStart) {
                // Supplementary code point below highStart: two-level lookup.
                int dataIndex = (index[index[(c >> 11) + 0x820] + (c >> 5 & 0x3f)] << 2) + (c & 0x1f);
                return dataValues[dataIndex];
            }
            // Every code point from highStart to 0x10FFFF shares one stored value, and negative or
            // larger inputs get errorValue.
            if (c <= 0x10ffff) {
                return dataValues[highValueIndex];
            }
        }
        return errorValue;
    }

    @Override
    public final int findRangeEnd(int c, int value) {
        // Returns the last code point at or after c whose value still equals value. The loop moves
        // c past matching blocks and stops at the first mismatch, so if c itself differs the
        // result is c - 1.
        int end;
        scan:
        while (true) {
            end = 0x110000;
            if (c >= 0x110000) {
                break;
            }
            char block;
            int dataIndex;
            if (c >= 0xd800 && (c <= 0xdbff || c > 0xffff)) {
                char indexValue;
                if (c < 0xffff) {
                    block = '\u0800';
                    indexValue = index[(c - 0xd800 >> 5) + 0x800];
                } else {
                    if (c >= highStart) {
                        // Everything from highStart on has the high value.
                        if (value == dataValues[highValueIndex]) {
                            // All remaining points share the high value, so a match runs to the
                            // end; otherwise the range ends just before c.
                            c = 0x110000;
                        }
                        break;
                    }
                    block = index[(c >> 11) + 0x820];
                    indexValue = index[(c >> 5 & 0x3f) + block];
                }
                dataIndex = indexValue << 2;
            } else {
                dataIndex = index[c >> 5] << 2;
                block = '\0';
            }
            // An index block equal to blockMarker is taken as 0x800 points of rangeValue, so a
            // match skips them all at once and a mismatch ends the range at c.
            if (block == blockMarker) {
                if (value == rangeValue) {
                    c += 0x800;
                    continue;
                }
            } else {
                if (dataIndex != uniformBlock) {
                    // Scan the data block until the value changes.
                    int start = (c & 0x1f) + dataIndex;
                    dataIndex += 0x20;
                    for (int j = start; j < dataIndex; j++) {
                        if (dataValues[j] != value) {
                            c += j - start;
                            break scan;
                        }
                    }
                    // No mismatch was found in this block, so c moves to the start of the next
                    // 32-point block.
                    c += dataIndex - start;
                    continue;
                }
                // A data block at uniformBlock is likewise taken as 32 copies of rangeValue.
                if (value == rangeValue) {
                    c += 0x20;
                    continue;
                }
            }
            break;
        }
        // Skipping can carry c past 0x110000; capping it before the decrement keeps the result at
        // most 0x10FFFF.
        if (c <= 0x110000) {
            end = c;
        }
        end--;
        return end;
    }

    @Override
    public final int getFromBmp(char c) {
        int dataIndex = (index[c >> 5] << 2) + (c & 0x1f);
        return dataValues[dataIndex];
    }
}

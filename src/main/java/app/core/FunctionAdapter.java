/*
 * Packs several unrelated conversions into one Function, chosen by the kind fixed at construction:
 * kind 0 casts a Node to Node2, kind 1 wraps a list as unmodifiable, kind 2 and any unlisted kind
 * spell an int as letters, and kind 3 finds the name of an int value of property 4106 in the
 * packed table of SD0.lI.
 */
package app.core;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public final class FunctionAdapter implements Function {
    public final int kind;

    public FunctionAdapter(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        final int kind = this.kind;
        switch (kind) {
            // Two base-27 digits, low digit first, each offset from '@'; 30 gives 30 % 27 = 3
            // ('C') then 30 / 27 % 27 = 1 ('A'), so "CA". Values from 729 up wrap around.
            default: {
                final int intValue = (int)obj;
                final StringBuilder sb = new StringBuilder(3);
                sb.append((char)('@' + intValue % 27));
                sb.append((char)('@' + intValue / 27 % 27));
                return sb.toString();
            }
            case 3: {
                final int value = (int)obj;
                final int ignored = WD0.l;
                final SD0 aliases = SD0.lI;
                final int[] valueMaps = aliases.l;
                int nameOffset = 0;
                // aliases.l[0] counts the property ranges; each range is a start, a limit and then
                // two ints per property, so the scan begins at index 1.
                int remaining = valueMaps[0];
                int index = 1;
                int mapIndex;
                // find the value map of property 4106
                while (true) {
                    if (remaining > 0) {
                        final int[] maps = aliases.l;
                        final int start = maps[index];
                        final int limit = maps[index + 1];
                        index += 2;
                        if (4106 >= start) {
                            if (4106 < limit) {
                                // Points at the two ints for 4106 inside this range; a range
                                // starting at 4100 puts them 12 entries past its header.
                                mapIndex = (4106 - start) * 2 + index;
                                break;
                            }
                            index += (limit - start) * 2;
                            remaining--;
                            continue;
                        }
                    }
                    // Reached when the ranges run out or 4106 lies below the next start, as ranges
                    // ascend; 0 marks the property missing.
                    mapIndex = 0;
                    break;
                }
                if (mapIndex == 0) {
                    throw new IllegalArgumentException(StringFormat.concat("Invalid property enum 4106 (0x",
                            Integer.toHexString(4106), ")"));
                }
                final int[] maps = aliases.l;
                int valueIndex = maps[mapIndex + 1];
                if (valueIndex != 0) {
                    final int countIndex = valueIndex + 1;
                    valueIndex += 2;
                    // Below 16 the count is a number of value ranges; from 16 up it is 16 plus the
                    // number of listed values.
                    int count = maps[countIndex];
                    if (count < 16) {
                        // ranges of consecutive values
                        for (; count > 0; count--) {
                            final int[] ranges = aliases.l;
                            final int rangeStart = ranges[valueIndex];
                            final int rangeLimit = ranges[valueIndex + 1];
                            valueIndex += 2;
                            if (value < rangeStart) {
                                break;
                            }
                            if (value < rangeLimit) {
                                // valueIndex now sits just past this range's bounds, so value 6 in
                                // a range from 5 to 8 reads the second name offset.
                                nameOffset = ranges[valueIndex + value - rangeStart];
                                break;
                            }
                            valueIndex += rangeLimit - rangeStart;
                        }
                    } else {
                        // sorted list of values followed by their name offsets
                        final int namesStart = count + valueIndex - 16;
                        int position = valueIndex;
                        do {
                            final int[] values = aliases.l;
                            final int candidate = values[position];
                            if (value < candidate) {
                                break;
                            }
                            if (value == candidate) {
                                nameOffset = values[namesStart + position - valueIndex];
                                break;
                            }
                        } while (++position < namesStart);
                    }
                }
                if (nameOffset == 0) {
                    throw new IllegalArgumentException(StringFormat.concat("Property 4106 (0x", Integer.toHexString(4106),
                            ") does not have named values"));
                }
                final String names = aliases.I;
                final int nameStart = nameOffset + 1;
                // The character at nameOffset must be positive; the name starts one character
                // later and runs to the next NUL, and an empty name comes back as null.
                if (names.charAt(nameOffset) <= '\0') {
                    throw new hR("Invalid property (value) name choice");
                }
                int nameEnd;
                for (nameEnd = nameStart; aliases.I.charAt(nameEnd) != '\0'; nameEnd++) {}
                return nameStart == nameEnd ? null : aliases.I.substring(nameStart, nameEnd);
            }
            case 2: {
                // Same scheme offset from '`', plus a third character when the value reaches 729;
                // 730 gives 'a', '`', 'a'.
                final int intValue2 = (int)obj;
                final StringBuilder sb2 = new StringBuilder(3);
                sb2.append((char)('`' + intValue2 % 27));
                sb2.append((char)('`' + intValue2 / 27 % 27));
                final int n2 = intValue2 / 729;
                if (n2 != 0) {
                    sb2.append((char)('`' + n2));
                }
                return sb2.toString();
            }
            case 1: {
                return Collections.unmodifiableList((List<?>)obj);
            }
            case 0: {
                // Throws ClassCastException when the Node is not a Node2.
                return Node2.class.cast((Node)obj);
            }
        }
    }
}

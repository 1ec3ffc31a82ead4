/*
 * Text utility that strips the shared leading whitespace from a multi-line string. It measures the
 * indent of each non-blank line and takes the minimum. It then drops that many characters from
 * every kept line, discards a blank first or last line, and joins the rest back into one string.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextLayoutHelper extends CursorColumnFormatter {
    // Removes the common leading indent and a blank first and last line.
    public static String wrapText(String str) {
        List lines = StringUtils.lines(str);
        ArrayList nonBlankLines = new ArrayList();
        for (Object line : lines) {
            if (!StringUtils.isBlank((String) line)) {
                nonBlankLines.add(line);
            }
        }
        // Records one indent per non-blank line: the index of its first non-space character, or
        // the line length if none is found.
        ArrayList indents = new ArrayList(CollectionUtils3.sizeOrDefault(nonBlankLines, 10));
        int size = nonBlankLines.size();
        int i = 0;
        int i2 = 0;
        while (i2 < size) {
            String line = (String) nonBlankLines.get(i2);
            i2++;
            CharSequence charSequence = line;
            int length = charSequence.length();
            int i3 = 0;
            while (true) {
                if (i3 >= length) {
                    i3 = -1;
                    break;
                }
                if (!AppUtils.isSpaceLike(charSequence.charAt(i3))) {
                    break;
                }
                i3++;
            }
            int indent = i3 == -1 ? line.length() : i3;
            indents.add(Integer.valueOf(indent));
        }
        // Finds the minimum indent; with no non-blank lines, minIndent stays null and the common
        // indent becomes 0.
        Iterator it = indents.iterator();
        Comparable minIndent;
        if (!it.hasNext()) {
            minIndent = null;
        } else {
            minIndent = (Comparable) it.next();
            while (it.hasNext()) {
                Comparable candidate = (Comparable) it.next();
                if (minIndent.compareTo(candidate) > 0) {
                    minIndent = candidate;
                }
            }
        }
        Integer minValue = (Integer) minIndent;
        int commonIndent = minValue != null ? minValue.intValue() : 0;
        int totalLength = str.length();
        lines.size();
        int lastIndex = ArrayUtils.lastIndex(lines);
        ArrayList trimmedLines = new ArrayList();
        for (Object item : lines) {
            int next = i + 1;
            String trimmed = null;
            if (i < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            String line = (String) item;
            // A line is dropped only when it is first or last and blank. For example, lines "", "
            // a", "      b", "" have indents 4 and 6, which leaves "a" and "  b".
            if (i != 0 && i != lastIndex || !StringUtils.isBlank(line)) {
                trimmed = StringUtils.drop(commonIndent, line);
            }
            if (trimmed != null) {
                trimmedLines.add(trimmed);
            }
            i = next;
        }
        // The builder's initial capacity is the input length.
        StringBuilder sb = new StringBuilder(totalLength);
        ListUtils.joinLinesTo(trimmedLines, sb);
        return sb.toString();
    }
}

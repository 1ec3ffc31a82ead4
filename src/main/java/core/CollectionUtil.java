/*
 * List helpers for the night shortcuts screen: last and first element, concatenation, chunks of a
 * fixed size and joining to text.
 */
package core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static Object lastOrNull(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static Object first(List list) {
        if (list.isEmpty()) throw new NoSuchElementException("List is empty.");
        return list.get(0);
    }

    public static ArrayList plus(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        for (Object item : second) result.add(item);
        return result;
    }

    public static ArrayList chunked(List list, int size) {
        ArrayList chunks = new ArrayList();
        for (int i = 0; i < list.size(); i += size) {
            chunks.add(new ArrayList(list.subList(i, Math.min(list.size(), i + size))));
        }
        return chunks;
    }

    /**
     * Bit 2 of defaults leaves the prefix out, bit 4 the postfix, bit 32 the transform (8 and 16
     * stand for an unlimited count); the separator is always given here.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        if ((defaults & 2) != 0) prefix = "";
        if ((defaults & 4) != 0) postfix = "";
        if ((defaults & 32) != 0) transform = null;
        StringBuilder text = new StringBuilder(prefix);
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) text.append(separator);
            text.append(transform != null ? (CharSequence) transform.invoke(item) : String.valueOf(item));
        }
        return text.append(postfix).toString();
    }
}

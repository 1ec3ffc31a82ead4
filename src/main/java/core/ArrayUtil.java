/*
 * Array helpers: the non-null elements of an array, in order.
 */
package core;

import java.util.ArrayList;
import java.util.List;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static List filterNotNull(Object[] items) {
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (item != null) result.add(item);
        }
        return result;
    }
}

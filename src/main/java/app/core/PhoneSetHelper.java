/*
 * Set helpers that leave their input alone: each returns a new insertion-ordered set holding the
 * given elements and one more, which a set holds only once.
 */
package app.core;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class PhoneSetHelper {
    private PhoneSetHelper() {
    }

    public static LinkedHashSet withAdded(Collection set, Object element) {
        LinkedHashSet result = new LinkedHashSet(set);
        result.add(element);
        return result;
    }

    public static LinkedHashSet withElement(Collection set, Object element) {
        return withAdded(set, element);
    }
}

/*
 * A list that is filled and then finished: add elements, then build gives them as an immutable
 * FilterType in the order added. listOf gives a fixed list of the given elements.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListBuilder extends ArrayList {
    public ListBuilder() {
    }

    public ListBuilder(int capacity) {
        super(capacity);
    }

    public final FilterType build() {
        return isEmpty() ? FilterType.EMPTY : new FilterType(toArray());
    }

    public static List listOf(Object[] elements) {
        return elements.length == 0 ? Collections.emptyList() : Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }
}

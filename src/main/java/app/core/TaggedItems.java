/*
 * Pairs a name with a list of items; the list reference is stored as passed, so later changes the
 * caller makes to it show through.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TaggedItems {
    public static final int DEFAULT_FLAGS;
    public final String name;
    public final List items;

    public TaggedItems(String name, List items) {
        this.name = name;
        this.items = items;
    }

    static {
        DEFAULT_FLAGS = 0;
        Collections.unmodifiableList(new ArrayList());
    }
}

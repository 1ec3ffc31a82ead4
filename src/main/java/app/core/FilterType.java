/*
 * Immutable list over a fixed array. EMPTY, NONE and DEFAULT are the shared empty list under the
 * names its callers use for "no formats", "no filter" and "default rules".
 */
package app.core;

import core.ImmutableList;

public class FilterType extends ImmutableList {
    public static final FilterType EMPTY = new FilterType(new Object[0]);
    public static final FilterType NONE = EMPTY;
    public static final FilterType DEFAULT = EMPTY;

    public final Object[] items;
    public final int length;

    public FilterType(Object[] items) {
        this.items = items;
        this.length = items.length;
    }

    @Override
    public Object get(int index) {
        return this.items[index];
    }

    @Override
    public int size() {
        return this.items.length;
    }
}

/*
 * An enum's constants as a read-only list in declaration order, backed by the array that values()
 * gave; indexOf finds a constant by its ordinal. It is the enum's Kotlin entries (EnumEntries), so
 * callers that step through getEntries() read it as this list.
 */
package app.core;

import java.util.AbstractList;

import kotlin.enums.EnumEntries;

public final class EnumValueList extends AbstractList implements EnumEntries {
    public final Enum[] values;

    public EnumValueList(Enum[] values) {
        this.values = values;
    }

    public int getSize() {
        return values.length;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        int ordinal = ((Enum) element).ordinal();
        return ordinal < values.length && values[ordinal] == element ? ordinal : -1;
    }

    @Override
    public boolean contains(Object element) {
        return indexOf(element) >= 0;
    }
}

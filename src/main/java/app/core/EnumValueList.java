/*
 * An enum's constants as a read-only list in declaration order, backed by the array that values()
 * gave; indexOf finds a constant by its ordinal.
 */
package app.core;

import java.util.AbstractList;

public final class EnumValueList extends AbstractList {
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

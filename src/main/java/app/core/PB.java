/*
 * The entries list that an enum written in Java hands out, the way Kotlin's enum entries are:
 * an unmodifiable list over the enum's values in declaration order.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractList;

import kotlin.enums.EnumEntries;

public final class PB<E extends Enum<E>> extends AbstractList<E> implements EnumEntries<E>, Serializable {
    public final E[] values;

    public PB(E[] entries) {
        this.values = entries;
    }

    @Override
    public E get(int index) {
        return this.values[index];
    }

    @Override
    public int size() {
        return this.values.length;
    }
}

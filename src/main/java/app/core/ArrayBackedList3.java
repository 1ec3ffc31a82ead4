/*
 * Read-only list view over every second slot of a shared array, starting at offset and holding
 * length elements.
 */
package app.core;

import java.util.Objects;
import core.ImmutableList;

public final class ArrayBackedList3 extends ImmutableList {
    public final transient Object[] elements;
    public final transient int length;
    public final transient int offset;

    public ArrayBackedList3(Object[] objArr, int i, int i2) {
        this.elements = objArr;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object get(int i) {
        LauncherUtils2.checkElementIndex(i, this.length);
        // Element i sits at index offset + 2*i, so offset 1 and i 2 read slot 5. The index is
        // checked against length first, and a null slot throws NullPointerException.
        Object obj = this.elements[(i * 2) + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }
}

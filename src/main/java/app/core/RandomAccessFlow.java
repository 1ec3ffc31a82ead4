/*
 * MapBackedList that adds only the RandomAccess marker and passes all construction arguments to the
 * superclass.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessFlow extends MapBackedList implements RandomAccess {
    public RandomAccessFlow(MapRoot mapRoot, Object obj, List list, MapBackedList parent) {
        super(mapRoot, obj, list, parent);
    }
}

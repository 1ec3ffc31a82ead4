/*
 * A list of message values that may be frozen: copyWithCapacity gives an editable copy with room
 * for at least the given number of elements, whatever the state of this list.
 */
package app.core;

import java.util.List;

public interface ListInterface extends List {
    ListInterface copyWithCapacity(int capacity);
}

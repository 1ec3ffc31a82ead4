/*
 * A node of a circular doubly linked ring. A new node points to itself both ways, forming a ring
 * of one.
 */
package app.core;

import java.util.ArrayList;

public final class CircularNode {
    public final Object value;
    public CircularNode next;
    public CircularNode prev;
    public ArrayList values;

    public CircularNode(PoolKey value) {
        this.value = value;
        this.next = this;
        this.prev = this;
    }
}

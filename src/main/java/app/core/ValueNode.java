/*
 * One link of the value chain that a toString helper builds: the value it names and the next
 * link. kind and omitNull come from the helper that makes it.
 */
package app.core;

public final class ValueNode {
    public final int kind;
    public final boolean omitNull;
    public Object value;
    public ValueNode next;

    public ValueNode(int kind, boolean omitNull) {
        this.kind = kind;
        this.omitNull = omitNull;
    }
}

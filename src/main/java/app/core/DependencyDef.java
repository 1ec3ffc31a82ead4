/*
 * A dependency of a component: the type it needs (items), kind 2 for a set of providers, and size
 * 0 when it must be there before the component is made.
 */
package app.core;

public final class DependencyDef {
    public final TypeKey items;
    public final int kind;
    public final int size;

    public DependencyDef(TypeKey items, int kind, int size) {
        this.items = items;
        this.kind = kind;
        this.size = size;
    }
}

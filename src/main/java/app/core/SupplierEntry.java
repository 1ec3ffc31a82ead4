/*
 * Immutable holder that ties a name and an enabled flag to the Task whose get supplies the value.
 */
package app.core;

public final class SupplierEntry {
    public final boolean enabled;
    public final String name;
    public final Task supplier;

    public SupplierEntry(String name, boolean enabled, Task supplier) {
        this.name = name;
        this.enabled = enabled;
        this.supplier = supplier;
    }
}

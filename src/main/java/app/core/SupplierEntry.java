/*
 * Immutable holder that ties a name and an enabled flag to the task (a Task or Task3) whose invoke
 * supplies the value.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class SupplierEntry {
    public final boolean enabled;
    public final String name;
    public final Function0 supplier;

    public SupplierEntry(String name, boolean enabled, Function0 supplier) {
        this.name = name;
        this.enabled = enabled;
        this.supplier = supplier;
    }
}

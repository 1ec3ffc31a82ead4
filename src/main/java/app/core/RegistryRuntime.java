/*
 * The process-wide message runtime that SharedExtensionRegistry touches before it hands out a
 * registry, so that the runtime is set up before any extension is looked up.
 */
package app.core;

public final class RegistryRuntime {
    public static final RegistryRuntime INSTANCE = new RegistryRuntime();

    private RegistryRuntime() {
    }
}

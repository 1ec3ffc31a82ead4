/*
 * The loader of the generated extension registries; its name heads their log lines.
 */
package app.core;

public final class RegistryLoader {
}

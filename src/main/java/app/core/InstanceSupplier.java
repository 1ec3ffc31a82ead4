/*
 * Hands out an instance on each call.
 */
package app.core;

public interface InstanceSupplier {
    Object supply();
}

/*
 * Builds a model loader (O0) from the factory of all model loaders.
 */
package app.core;

public interface m30 {
    l30 O0(St factory);
}

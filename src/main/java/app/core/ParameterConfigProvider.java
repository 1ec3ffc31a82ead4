/*
 * A set of measurement flags read from the phenotype content provider.
 */
package app.core;

public interface ParameterConfigProvider {
}

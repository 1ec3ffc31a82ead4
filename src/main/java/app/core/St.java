/*
 * The factory of all model loaders, which a model loader factory builds from.
 */
package app.core;

public interface St {
}

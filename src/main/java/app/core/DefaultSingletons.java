/*
 * Provides a single, eagerly created Singletons instance through the static instance field.
 */
package app.core;

public final class DefaultSingletons extends app.core.Singletons {
    public static final app.core.DefaultSingletons instance = new app.core.DefaultSingletons();
}

/*
 * Makes one component of the app's component registry, taking what it depends on from the
 * registry's context.
 */
package app.core;

public interface ComponentFactory {
    Object create(RailContext context);
}

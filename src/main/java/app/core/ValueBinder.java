/*
 * Binds a script value to a name in a scope and hands back the scope.
 */
package app.core;

public interface ValueBinder {
    Scope bind(ObjectValue value);
}

/*
 * Single-method factory that turns an ObjectValue into a Scope.
 */
package app.core;

public interface ClientFactory2 {
    Scope create(ObjectValue objectValue);
}

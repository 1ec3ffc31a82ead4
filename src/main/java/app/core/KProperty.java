/*
 * A callable that is a property: what a property reference reflects to.
 */
package app.core;

public interface KProperty extends ReflectedCallable {
}

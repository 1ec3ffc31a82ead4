/*
 * A callable as reflection sees it: what a function or property reference reflects to.
 */
package app.core;

public interface ReflectedCallable {
}

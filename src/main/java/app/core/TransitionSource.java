/*
 * Hands out the object a transition or a factory gives, made or kept by the implementer.
 */
package app.core;

public interface TransitionSource {
    Object get();
}

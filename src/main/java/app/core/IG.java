/*
 * A transform that ConfigurableTransform can make more of.
 */
package app.core;

public interface IG {
}

/*
 * The context a ConfigurableTransform makes a new transform in.
 */
package app.core;

public interface Fp {
}

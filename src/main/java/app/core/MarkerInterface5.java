/*
 * Adds no members of its own; it only extends kotlin.Function.
 */
package app.core;

public interface MarkerInterface5 extends kotlin.Function<Object> {}

/*
 * Adds no members of its own; it only extends Listener6.
 */
package app.core;

public interface MarkerInterface5 extends Listener6 {}

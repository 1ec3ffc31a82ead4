/*
 * Declares an empty interface with no members, used only as a type tag.
 */
package app.core;

public interface Marker11 {}

/*
 * Marker annotation with no elements; because it declares no retention, it is kept only in class
 * files.
 */
package app.core;

public @interface Stable {}

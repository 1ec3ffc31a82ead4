/*
 * Marker annotation with no elements, kept only in class files since it declares no retention.
 */
package app.core;

public @interface Annotated {}

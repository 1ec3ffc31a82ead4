/*
 * Final future type with no members of its own; all of its behaviour comes from AbstractFuture.
 */
package app.core;

public final class NativeBridge extends AbstractFuture {}

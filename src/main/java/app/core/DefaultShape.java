/*
 * The default shape that AppUtils5 keeps as one shared instance; nothing reads more from it than
 * its presence.
 */
package app.core;

public final class DefaultShape {
}

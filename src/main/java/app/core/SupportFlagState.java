/*
 * How far a renderer supports the formats it was last asked about.
 */
package app.core;

public final class SupportFlagState {
}

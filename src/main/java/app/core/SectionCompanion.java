/*
 * The companion of Section; parseSection reaches the entries through it.
 */
package app.core;

public final class SectionCompanion {
}

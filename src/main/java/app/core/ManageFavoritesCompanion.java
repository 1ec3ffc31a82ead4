/*
 * The companion object of the favorites manager; it holds nothing of its own.
 */
package app.core;

public final class ManageFavoritesCompanion {
}

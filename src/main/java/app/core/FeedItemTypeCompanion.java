/*
 * The companion of FeedItemType; parseCards reaches the entries through it.
 */
package app.core;

public final class FeedItemTypeCompanion {
}

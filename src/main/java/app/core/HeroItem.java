/*
 * A page of the home screen's hero carousel: a content card from the feed or an app.
 */
package app.core;

public interface HeroItem {
}

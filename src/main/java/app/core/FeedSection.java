/*
 * A section of the home feed that a layout can enable, each loaded on its own: channels,
 * recommendations, weather and photos.
 */
package app.core;

public enum FeedSection {
    CHANNELS,
    RECOMMENDATIONS,
    WEATHER,
    PHOTOS
}

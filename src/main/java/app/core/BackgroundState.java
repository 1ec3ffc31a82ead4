/*
 * What the background screen has loaded: the photo of the day, null until it is there.
 */
package app.core;

public final class BackgroundState {
    public BingPhoto photo;
}

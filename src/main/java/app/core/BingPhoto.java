/*
 * Bing's photo of the day: its image address and its title.
 */
package app.core;

public final class BingPhoto {
    public final String url;
    public final String title;

    public BingPhoto(String url, String title) {
        this.url = url;
        this.title = title;
    }
}

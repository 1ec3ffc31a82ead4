/*
 * A video of a home row, opened by its address in the TV video app.
 */
package app.core;

public final class VideoLink {
    private final String url;

    public VideoLink(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * One base URL of a DASH representation.
 */
package app.core;

public final class UrlEntry {
    public final String url;

    public UrlEntry(String url) {
        this.url = url;
    }
}

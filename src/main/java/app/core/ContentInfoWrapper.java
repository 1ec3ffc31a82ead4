/*
 * Content handed to a view (from a paste, a drop or a keyboard), as the app's receive-content
 * callbacks see it: a wrapper around the platform ContentInfo that a builder made.
 */
package app.core;

public final class ContentInfoWrapper {
    public final ContentInfoPlatform compat;

    public ContentInfoWrapper(ContentInfoPlatform compat) {
        this.compat = compat;
    }

    @Override
    public String toString() {
        return compat.toString();
    }
}

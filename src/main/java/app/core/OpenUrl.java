/*
 * Value object that wraps a URL string, with equality, hashing and text form all based only on
 * that string.
 */
package app.core;

public final class OpenUrl extends CommandTarget {
    public final String url;

    public OpenUrl(String str) {
        this.url = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenUrl)) {
            return false;
        }
        OpenUrl openUrl = (OpenUrl) obj;
        return AppHelpers2.equalsNullSafe(this.url, openUrl.url);
    }

    @Override
    public final int hashCode() {
        // Requires url to be non-null, because it is dereferenced directly here.
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormat.format("OpenUrl(url=", this.url, ")");
    }
}

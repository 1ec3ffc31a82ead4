/*
 * Value type adding a title and url to the id it passes to its superclass; equality and hashing
 * use the inherited id, title and url.
 */
package app.core;

import java.util.Objects;

public final class NamedUrl extends Id3Frame {
    public final String title;
    public final String url;

    public NamedUrl(final String id, final String title, final String url) {
        super(id);
        this.title = title;
        this.url = url;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so an instance of any subclass never equals a NamedUrl;
        // title and url may be null.
        if (o != null && NamedUrl.class == o.getClass()) {
            final NamedUrl other = (NamedUrl)o;
            if (!this.id.equals(other.id) || !Objects.equals(this.title, other.title) || !Objects.equals(this.url, other.url)) {
                return false;
            }
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The seed 527 is 17 * 31; title and then url are added with a further multiply by 31, and
        // a null field counts as 0.
        int hashCode = StringFormat.hashWithString(527, 31, this.id);
        final String title = this.title;
        int i = 0;
        int hashCode2;
        if (title != null) {
            hashCode2 = title.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final int n = (hashCode + hashCode2) * 31;
        final String url = this.url;
        if (url != null) {
            i = url.hashCode();
        }
        hashCode = n + i;
        return hashCode;
    }

    @Override
    public final String toString() {
        // title is left out of the text, so two unequal instances can print alike.
        return this.id + ": url=" + this.url;
    }
}

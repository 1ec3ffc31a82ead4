/*
 * Represents a reply action that opens a URL; equality, hash and text form depend only on the url.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class OpenUrlAction extends ReplyAction {
    public final String url;

    public OpenUrlAction(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenUrlAction)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, ((OpenUrlAction) obj).url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text like "OpenUrl(url=...)".
        return StringFormat.concat("OpenUrl(url=", this.url, ")");
    }
}

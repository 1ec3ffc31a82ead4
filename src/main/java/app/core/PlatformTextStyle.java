/*
 * Value wrapper around one PlatformParagraphStyle created in the constructor, with equality and
 * hashing delegated to that object.
 */
package app.core;

public final class PlatformTextStyle {
    public final PlatformParagraphStyle paragraphStyle;

    public PlatformTextStyle() {
        PlatformParagraphStyle paragraphStyle = new PlatformParagraphStyle();
        this.paragraphStyle = paragraphStyle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlatformTextStyle)) {
            return false;
        }
        PlatformTextStyle that = (PlatformTextStyle) other;
        if (AppHelpers2.areEqual(this.paragraphStyle, that.paragraphStyle)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        PlatformParagraphStyle platformParagraphStyle = this.paragraphStyle;
        // Returns 0 for a null style, although the constructor always assigns a new instance.
        if (platformParagraphStyle != null) {
            return platformParagraphStyle.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        // The text always reports spanStyle=null because no span style is stored.
        return "PlatformTextStyle(spanStyle=null, paragraphSyle=" + this.paragraphStyle + ")";
    }
}

/*
 * Value type with no fields: any two instances are equal, hashCode is a constant built from 0 and
 * false, and toString always reports includeFontPadding=false with default emoji matching.
 */
package app.core;

public final class PlatformParagraphStyle {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformParagraphStyle)) {
            return false;
        }
        ((PlatformParagraphStyle) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(0) + (Boolean.hashCode(false) * 31);
    }

    @Override
    public final String toString() {
        return "PlatformParagraphStyle(includeFontPadding=false, emojiSupportMatch=EmojiSupportMatch.Default)";
    }
}

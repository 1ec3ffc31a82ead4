/*
 * Immutable text style that holds a packed color as a long and is compared and hashed by that
 * value alone.
 */
package app.core;

public final class TextColorStyle implements TextStyle {
    public final long value;

    public TextColorStyle(long value) {
        this.value = value;
        // The constructor refuses the value 16, and the message sends callers to a separate
        // unspecified style instead.
        if (value == 16) {
            throw new IllegalArgumentException("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public final long getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof TextColorStyle && this.value == ((TextColorStyle) obj).value);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final float getLuminance() {
        // The result is whatever ColorPacking.alpha extracts from the packed value.
        long color = this.value;
        return ColorPacking.alpha(color);
    }

    @Override
    public final String toString() {
        // The output reads ColorStyle(value=...) with the color written out by
        // ColorPacking.colorToString.
        StringBuilder sb = new StringBuilder("ColorStyle(value=");
        sb.append(ColorPacking.colorToString(this.value));
        sb.append(')');
        return sb.toString();
    }
}

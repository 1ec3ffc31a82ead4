/*
 * Immutable left, top, right and bottom inset values that convert to and from
 * android.graphics.Insets. of returns the shared ZERO for all-zero input, so the common empty case
 * allocates nothing; equality is by value, so sharing is never required.
 */
package app.core;

import android.graphics.Insets;

public final class EdgeInsets {
    public static final EdgeInsets ZERO = new EdgeInsets(0, 0, 0, 0);

    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return ZERO;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    /**
     * Takes the larger value on each edge. For example, (1,5,0,0) and (3,2,0,0) give (3,5,0,0).
     */
    public static EdgeInsets max(EdgeInsets a, EdgeInsets b) {
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    public static EdgeInsets ofPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || EdgeInsets.class != other.getClass()) {
            return false;
        }
        EdgeInsets that = (EdgeInsets) other;
        if (bottom != that.bottom) {
            return false;
        }
        if (left != that.left) {
            return false;
        }
        if (right != that.right) {
            return false;
        }
        return top == that.top;
    }

    @Override
    public final int hashCode() {
        // 31-based polynomial over left, top, right and bottom; (1,2,3,4) hashes to 31810.
        return ((((left * 31) + top) * 31) + right) * 31 + bottom;
    }

    public final Insets toPlatform() {
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public final String toString() {
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + '}';
    }
}

/*
 * Mutable rectangle of four edges, compared and hashed by value over all four. toString also
 * reports height (bottom - top) and width (right - left). These are computed rather than stored,
 * so they go negative when edges are reversed; left 10, top 5, right 30, bottom 25 prints
 * height=20, width=20.
 */
package app.core;

public final class ViewBounds2 {
    public int top;
    public int left;
    public int bottom;
    public int right;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The class is final, so this instanceof test is an exact class check.
        if (!(obj instanceof ViewBounds2)) {
            return false;
        }
        ViewBounds2 other = (ViewBounds2) obj;
        if (this.left != other.left) {
            return false;
        }
        if (this.top != other.top) {
            return false;
        }
        if (this.right != other.right) {
            return false;
        }
        return this.bottom == other.bottom;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.bottom) + LauncherUtils3.hashCombine(this.right, LauncherUtils3.hashCombine(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        int left = this.left;
        int top = this.top;
        int right = this.right;
        int bottom = this.bottom;
        StringBuilder builder = StringFormat.startBuilder(left, top, "ViewBounds(left=", ", top=", ", right=");
        StringFormat.appendPair(builder, right, ", bottom=", bottom, ", height=");
        builder.append(bottom - top);
        builder.append(", width=");
        builder.append(right - left);
        builder.append(")");
        return builder.toString();
    }
}

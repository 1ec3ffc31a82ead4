/*
 * Provides a drawable made from the parts its providers give (kind 22: the app context and the
 * stream closer for animated images).
 */
package app.core;

public final class ViewDrawable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewDrawable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}

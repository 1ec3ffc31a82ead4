/*
 * A callback of a view's layout pass; LayoutListener is told of each child that is laid out.
 */
package app.core;

public interface ViewLayoutBase {
}

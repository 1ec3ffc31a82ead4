/*
 * One event a view reports: its type and the view's id.
 */
package app.core;

public final class ViewEvent {
    public final int type;
    public final int viewId;

    public ViewEvent(int type, int viewId) {
        this.type = type;
        this.viewId = viewId;
    }
}

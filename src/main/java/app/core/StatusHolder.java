/*
 * Holds the StatusListener that status changes are reported to.
 */
package app.core;

public final class StatusHolder {
    public Object listener;

    public StatusHolder(StatusListener listener) {
        this.listener = listener;
    }
}

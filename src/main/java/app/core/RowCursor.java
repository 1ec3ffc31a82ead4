/*
 * What a sample stream hands back with a format read: the format itself, and the state that goes
 * with it (the DRM session, when there is one).
 */
package app.core;

public final class RowCursor {
    public Object format;
    public Object state;
}

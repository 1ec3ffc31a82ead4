/*
 * A service connection that the connection table leaves out: it is bound and unbound directly,
 * never stored.
 */
package app.core;

import android.content.ServiceConnection;

public interface UntrackedConnection extends ServiceConnection {
}

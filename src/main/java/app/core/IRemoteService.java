/*
 * Marker binder interface with no methods of its own.
 */
package app.core;

import android.os.IInterface;

public interface IRemoteService extends IInterface {}

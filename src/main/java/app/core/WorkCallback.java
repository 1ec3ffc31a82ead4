/*
 * The binder callback a remote work request answers through; it is written into the request
 * parcel as a strong interface.
 */
package app.core;

import android.os.IInterface;

public interface WorkCallback extends IInterface {
}

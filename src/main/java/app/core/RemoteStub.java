/*
 * The local stub paired with a RemoteInterface.
 */
package app.core;

import android.os.IInterface;

public interface RemoteStub extends IInterface {
}

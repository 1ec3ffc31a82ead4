/*
 * Binder interface for delivering named events with a Bundle payload.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

public interface IRemoteEvents extends IInterface {

	void notifyEvent(long timestamp, Bundle data, String packageName, String eventName);

	int getVersion();
}

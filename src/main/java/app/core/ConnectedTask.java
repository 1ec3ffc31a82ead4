/*
 * Hands the app info (package, measurement flag and, when asked for, the DMA consent) to the
 * measurement service once the connector is connected. This build binds no measurement service
 * (see InstallReferrer): the connector keeps the task queued and nothing is sent.
 */
package app.core;

import android.os.Bundle;

public final class ConnectedTask implements Runnable {
    public final InstallReferrer.Connector connector;
    public final Bundle appInfo;
    public final int kind;

    public ConnectedTask(InstallReferrer.Connector connector, Bundle appInfo, int kind) {
        this.connector = connector;
        this.appInfo = appInfo;
        this.kind = kind;
    }

    @Override
    public void run() {
        connector.checkOnWorkerThread();
        connector.checkInitialized();
    }
}

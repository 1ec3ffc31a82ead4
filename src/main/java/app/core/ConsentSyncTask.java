/*
 * Pushes the stored DMA consent to the measurement service through the runtime's connector, when
 * the connector can send directly. This build binds no measurement service (see InstallReferrer),
 * so the connector never sends directly and the consent stays in the stored settings.
 */
package app.core;

public final class ConsentSyncTask implements Runnable {
    public final InstallReferrer.Connector connector;
    public final int kind;

    public ConsentSyncTask(InstallReferrer.Connector connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }

    @Override
    public void run() {
        connector.checkOnWorkerThread();
        connector.checkInitialized();
    }
}

/*
 * Hands out the process's shared helpers that are made on first use: the Bluetooth connector, a
 * ConfigManager of kind 1 over the application object.
 */
package app.core;

import tss.t.tscore.TSApplication;

public final class ExtrasManager {
    private ExtrasManager() {
    }

    public static synchronized ConfigManager getBluetoothConnector() {
        ConfigManager connector = ConfigManager.sharedInstance;
        if (connector == null) {
            connector = new ConfigManager(TSApplication.instance);
            ConfigManager.sharedInstance = connector;
        }
        return connector;
    }
}

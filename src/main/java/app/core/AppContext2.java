/*
 * The application's companion: static access to the running TSApplication, which stores itself
 * when it is created. Asking before that fails with IllegalStateException.
 */
package app.core;

import tss.t.tscore.TSApplication;

public final class AppContext2 {
    public static TSApplication getInstance() {
        TSApplication application = TSApplication.instance;
        if (application == null) {
            throw new IllegalStateException("The application is not created yet");
        }
        return application;
    }
}

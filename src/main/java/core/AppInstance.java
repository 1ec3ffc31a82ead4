/*
 * Gives the running application object.
 */
package core;

import tss.t.tscore.TSApplication;

public final class AppInstance {
    private AppInstance() {
    }

    public static TSApplication get() {
        return TSApplication.instance;
    }
}

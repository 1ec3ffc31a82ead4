/*
 * The application's context for code that runs without one of its own.
 */
package app.core;

import android.content.Context;

import tss.t.tscore.TSApplication;

public final class AppContextHolder {
    private AppContextHolder() {}

    public static Context get() {
        return TSApplication.instance;
    }
}

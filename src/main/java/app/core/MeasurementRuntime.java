/*
 * The measurement runtime that AppMeasurementDynamiteService serves from: its session, its event
 * manager and whether measurement is enabled (null while unknown). Its components are used on the
 * main thread.
 */
package app.core;

import android.os.Looper;

public final class MeasurementRuntime {
    public final EventManager eventManager = new EventManager();
    public final MeasurementSession session = new MeasurementSession();
    public Boolean measurementEnabled;

    public MeasurementSession getSession() {
        return session;
    }

    /** Throws unless called on the main thread; component names the part being used. */
    public static void checkMainThread(Object component) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread: " + component);
        }
    }
}

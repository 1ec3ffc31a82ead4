/*
 * Runs one of two measurement actions against the service's runtime, chosen by kind, and replies
 * through the given callback. Kind 0 resets and checks the session and then submits a Callback2
 * built from a fresh bundle. Any other kind checks the main thread and dispatches the callback to
 * the event manager together with the enabled flag.
 */
package app.core;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class MeasurementServiceTask implements Runnable {
    public final MeasurementCallback callback;
    public final int kind;
    public final AppMeasurementDynamiteService service;

    public MeasurementServiceTask(AppMeasurementDynamiteService appMeasurementDynamiteService, MeasurementCallback measurementCallback, int kind) {
        this.kind = kind;
        this.callback = measurementCallback;
        this.service = appMeasurementDynamiteService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MeasurementSession session = this.service.l1.getSession();
                MeasurementCallback measurementCallback = this.callback;
                // resetState and checkSession run before createBundle(false), so the bundle is
                // built from the reset session.
                session.resetState();
                session.checkSession();
                session.submit(new Callback2(session, session.createBundle(false), measurementCallback, 14, false));
                return;
            default:
                AppMeasurementDynamiteService measurementService = this.service;
                EventManager eventManager = measurementService.l1.eventManager;
                MeasurementRuntime.checkMainThread(eventManager);
                MeasurementRuntime measurementRuntime = measurementService.l1;
                // A null measurementEnabled counts as false, so an unset flag is never passed on
                // as enabled.
                eventManager.dispatch(this.callback, measurementRuntime.measurementEnabled != null && measurementRuntime.measurementEnabled.booleanValue());
                return;
        }
    }
}

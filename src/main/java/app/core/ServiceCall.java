/*
 * Callable that runs a measurement request on a service. Each call checks that the service's
 * record is ready, then returns the result of processing the extras bundle together with the
 * request.
 */
package app.core;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class ServiceCall implements Callable {
    public final int mode;
    public final MeasurementBundle request;
    public final Bundle extras;
    public final MeasurementService service;

    public ServiceCall(MeasurementService service, MeasurementBundle request, Bundle bundle, int i) {
        this.mode = i;
        this.request = request;
        this.extras = bundle;
        this.service = service;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                MeasurementService service = this.service;
                // checkReady runs before process on every call, whatever value mode holds.
                service.record.checkReady();
                return service.record.process(this.extras, this.request);
            }
            default: {
                MeasurementService service = this.service;
                service.record.checkReady();
                return service.record.process(this.extras, this.request);
            }
        }
    }
}

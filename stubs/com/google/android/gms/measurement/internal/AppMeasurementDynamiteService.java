/*
 * Stand-in for Play services' AppMeasurementDynamiteService (not served by Maven Central): the
 * measurement service that the project's measurement tasks run against. No measurement runtime
 * runs here, so l1 stays unset and nothing makes one of these.
 */
package com.google.android.gms.measurement.internal;

import app.core.MeasurementRuntime;

public class AppMeasurementDynamiteService {
    public MeasurementRuntime l1;
}

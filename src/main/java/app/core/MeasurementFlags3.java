/*
 * Registers two boolean flags against the content URI when the class loads, and keeps only the
 * client-telemetry flag, defaulting to false, as measurementFlags.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags3 implements MeasurementFlagSource {

    public static final Flag measurementFlags;

    static {
        Uri uri = ContentUriProvider.getUri();
        ResultHolder formula = new ResultHolder(uri, true, true);

        // The Flag returned for feature tracking is not kept.
        formula.boolEntry("measurement.gmscore_feature_tracking", true);
        measurementFlags = formula.boolEntry("measurement.gmscore_client_telemetry", false);
    }
}

/*
 * Defines one static boolean flag with default false, built through a ResultHolder bound to the
 * URI from ContentUriProvider.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags2 implements ServiceUpdateFlags {
    public static final Flag updateWithAnalyticsFix;

    static {
        Uri contentUri = ContentUriProvider.contentUri();
        updateWithAnalyticsFix = new ResultHolder(contentUri, true, true).boolEntry("measurement.collection.service.update_with_analytics_fix", false);
    }
}

/*
 * Declares measurement flag entries against a holder built from the content URI, once, at class
 * load, and keeps only the storage consent version entry.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags5 implements Config3 {
    public static final Flag flags;

    static {
        Uri uri = ContentUriProvider.getUri();
        ResultHolder holder = new ResultHolder(uri, true, true);
        holder.boolEntry("measurement.client.3p_consent_state_v1", true);
        holder.boolEntry("measurement.service.consent_state_v1_W36", true);
        flags = holder.longEntry("measurement.service.storage_consent_support_version", 203600L);
    }
}

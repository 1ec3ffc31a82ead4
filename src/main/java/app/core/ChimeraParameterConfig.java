/*
 * Builds two flag entries at class load, reading through a ResultHolder on the content URI. Only
 * the boolean parameter service flag, default false, is kept in a field.
 */
package app.core;

import android.net.Uri;

public final class ChimeraParameterConfig implements ParameterConfigProvider {
    public static final Flag parameters;

    static {
        Uri uri = ContentUriProvider.getUri();
        ResultHolder resultHolder = new ResultHolder(uri, true, true);
        parameters = resultHolder.boolEntry("measurement.chimera.parameter.service", false);
        resultHolder.longEntry("measurement.id.chimera_parameter_service", 0L);
    }
}

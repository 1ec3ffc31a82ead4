/*
 * Registers a set of session measurement flags with their defaults on a factory built from a
 * content URI. This happens once, when the class loads. Only one entry is kept, in a static field.
 */
package app.core;

import android.net.Uri;

public final class SessionFlags implements SessionFlagSource {
    public static final Flag sessionsEnabledFlag;

    static {
        Uri uri = ContentUriProvider.getUri();
        ResultHolder flagsFactory = new ResultHolder(uri, true, true);
        flagsFactory.boolEntry("measurement.client.sessions.background_sessions_enabled", true);
        // The kept flag is enable_fix_background_engagement, and it defaults to false.
        sessionsEnabledFlag = flagsFactory.boolEntry("measurement.client.sessions.enable_fix_background_engagement", false);
        flagsFactory.boolEntry("measurement.client.sessions.immediate_start_enabled_foreground", true);
        flagsFactory.boolEntry("measurement.client.sessions.enable_pause_engagement_in_background", true);
        flagsFactory.boolEntry("measurement.client.sessions.session_id_enabled", true);
        flagsFactory.longEntry("measurement.id.client.sessions.enable_fix_background_engagement", 0L);
    }
}

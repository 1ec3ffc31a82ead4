/*
 * Names shared by the work alarms: the action of the intent that tells SystemAlarmService a
 * piece of work's delay is met, and the extras that carry which work it is (its spec id and
 * generation), in the keys that SystemAlarmService reads. preferencesName is the file extension of
 * a preferences DataStore file.
 */
package app.core;

import android.content.Intent;

public final class Constants {
    public static final String ALARM_ACTION = "ACTION_DELAY_MET";
    public static final String preferencesName = "preferences_pb";

    private Constants() {
    }

    /** Puts the work spec id and generation of the payload into the intent. */
    public static Intent putPayloadExtra(Intent intent, ListenerPayload payload) {
        intent.putExtra("KEY_WORKSPEC_ID", payload.workSpecId);
        intent.putExtra("KEY_WORKSPEC_GENERATION", payload.generation);
        return intent;
    }
}

/*
 * Static holder for the assistant's key tables and the mic key override preference. keyCodes lists
 * the keys that AssistantKeyLayout treats as mic keys, and shouldHandleKey answers true for any
 * code absent from ignoredKeyCodes.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import java.util.Set;

/** Mic key override setting and the key code tables used by the assistant overlay. */
public abstract class MicKeyOverride {

    private static final String PREF = "mic_key_override";
    public static final int[] keyCodes = {
            KeyEvent.KEYCODE_SEARCH,
            KeyEvent.KEYCODE_VOICE_ASSIST,
            KeyEvent.KEYCODE_ASSIST
    };

    public static final Set ignoredKeyCodes = ArraySets.setOf(new Integer[]{
            0, 19, 20, 21, 22, 23, 268, 270, 269, 271, 66,
            160, 96, 4, 111, 97, 3,
            187,
            26,
            177,
            223,
            276,
            224,
            24,
            25,
            164,
            91,
            176
    });

    public static boolean shouldHandleKey(int i) {
        return !ignoredKeyCodes.contains(Integer.valueOf(i));
    }

    public static volatile PostOnHandler instance;

    /** Whether the mic key override is enabled. */
    public static boolean isMicKeyOverride(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ts_assistant", Context.MODE_PRIVATE);
        // One-time migration: system uid apps enable the override by default.
        if (android.os.Process.myUid() < 10000
                && !prefs.getBoolean("mic_key_override_oem_on", false)) {
            prefs.edit()
                    .putBoolean(PREF, true)
                    .putBoolean("mic_key_override_oem_on", true)
                    .apply();
        }
        // When the preference is missing, the same uid test supplies the default.
        boolean def = android.os.Process.myUid() < 10000;
        return prefs.getBoolean(PREF, def);
    }
}

/*
 * The parental-control state as the phone reads it: whether parental control is on and a PIN is
 * set, whether the TV is locked now, why and until when, and the minutes left of today's
 * allowance (null while no limit applies).
 */
package app.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParentalJson {
    private ParentalJson() {
    }

    public static JSONObject status(Context context) {
        ParentalControls controls = ParentalControls.getInstance(context);
        ParentalDecision decision = controls.checkLock();
        Integer minutesLeft = controls.minutesLeft();
        try {
            return new JSONObject()
                    .put("enabled", controls.isEnabled())
                    .put("hasPin", controls.settings.hasPin())
                    .put("locked", decision.locked)
                    .put("reason", decision.reasonText)
                    .put("unlocksAt", decision.unlocksAt)
                    .put("minutesLeft", minutesLeft != null ? minutesLeft : JSONObject.NULL);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * The parameters of the "pin_failed" event: how many wrong PINs were entered in a row.
 */
package app.core;

import org.json.JSONObject;

public final class PinFailedParams implements Task3 {
    public final int fails;

    public PinFailedParams(int fails) {
        this.fails = fails;
    }

    @Override
    public Object invoke() {
        try {
            return new JSONObject().put("fails", fails);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}

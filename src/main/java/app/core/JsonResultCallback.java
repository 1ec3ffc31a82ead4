/*
 * Handed the JSON object that a fetch read.
 */
package app.core;

import org.json.JSONObject;

public interface JsonResultCallback {
    void invoke(JSONObject json);
}

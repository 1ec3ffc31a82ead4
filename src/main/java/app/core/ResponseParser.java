/*
 * Turns a JSON payload and its Mutex2 session into a ParsedResponse, letting JSONException escape.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseParser {
    ParsedResponse parse(Mutex2 session, JSONObject data) throws JSONException;
}

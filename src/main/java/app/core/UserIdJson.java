/*
 * The JSON object that a session's user-data file is written from.
 */
package app.core;

import org.json.JSONObject;

public final class UserIdJson extends JSONObject {
}

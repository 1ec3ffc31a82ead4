/*
 * A JSONObject subtype that adds no behavior of its own.
 */
package app.core;

import org.json.JSONObject;

public final class JsonPayload extends JSONObject {
}

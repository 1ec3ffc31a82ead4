/*
 * Answers one connected phone: each reply, ack, error or pushed status is sent as one JSON object.
 */
package app.core;

import org.json.JSONObject;

public interface Responder {
    void send(JSONObject message);
}

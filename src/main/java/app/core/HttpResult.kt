/*
 * The answer to a conditional request: the HTTP status, the body when it parsed as JSON (null for
 * 304 Not Modified or a body that is no JSON) and the entity tag to send next time.
 */
package app.core

import org.json.JSONObject

data class HttpResult(
    val statusCode: Int,
    val json: JSONObject?,
    val etag: String?,
)

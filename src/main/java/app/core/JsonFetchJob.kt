/*
 * Performs one HTTPS GET and reports the outcome through exactly one of two callbacks: a parsed
 * JSONObject to onSuccess, or a message string to onError.
 */
package app.core

import java.io.BufferedReader
import java.io.InputStreamReader
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

class JsonFetchJob(

    private val url: DependencyDao,

    private val headers: Map<String, String>,

    private val onSuccess: JsonResultCallback,

    private val onError: ErrorCallback

) {

    suspend fun run() {

        var opened: HttpsURLConnection? = null

        try {

            val connection = url.endpoint.openConnection() as HttpsURLConnection

            opened = connection

            connection.requestMethod = "GET"

            connection.setRequestProperty("Accept", "application/json")

            // These are applied after Accept, so a caller's own Accept header replaces the
            // default.
            headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }

            val code = connection.responseCode

            // Any status other than 200, even another 2xx code, is reported as an error without
            // the body being read.
            if (code != HttpsURLConnection.HTTP_OK) {

                onError("Bad response code: $code")

                return

            }

            val stream = connection.inputStream

            val reader = BufferedReader(InputStreamReader(stream))

            val sb = StringBuilder()

            var line: String?

            reader.use {

                while (reader.readLine().also { line = it } != null) {

                    sb.append(line)

                }

            }

            reader.close()

            stream.close()

            val json = JSONObject(sb.toString())

            onSuccess(json)

        } catch (e: Exception) {

            // Connection, read and parse failures all land here; toString stands in when the
            // exception has no message.
            onError(e.message ?: e.toString())

        } finally {

            opened?.disconnect()

        }

    }

}

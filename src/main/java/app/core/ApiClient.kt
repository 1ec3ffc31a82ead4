/*
 * Sends HTTP requests to a backend whose base URL comes from remote config or a native lookup.
 * Each request carries a bearer device token and, when one can be obtained, an attestation header.
 * The device token comes from registering the device; it is kept encrypted in shared preferences
 * and decrypted into the volatile cache field. A 401 that the server marks as a token or
 * attestation problem clears the token and retries exactly once with the retried flag set. The
 * companion helpers fill in defaults and funnel into sendRequest, while requestParsed and
 * fetchConditional open their own connections.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.content.edit
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import tss.t.tslauncher.net.TsNative

class ApiClient {
    /**
     * Holds the Android Context when built from a Context; the other two constructors put a plain
     * object here that serves only as the lock in the logger getters.
     */
    val context: Any
    /**
     * Holds the ts_api SharedPreferences when built from a Context, otherwise the logger name
     * string; each method casts it to the type it expects, so the token methods need the Context
     * constructor.
     */
    val storage: Any
    /**
     * Volatile so the double-checked reads see a value published by another thread; it holds the
     * decrypted device token on the Context path or the created Logger otherwise, and null means
     * not loaded yet.
     */
    @Volatile var cache: Any? = null

    constructor(context: Context) {
        this.context = context
        this.storage = context.getSharedPreferences("ts_api", Context.MODE_PRIVATE)
    }

    /**
     * Uses the class's name as the logger name and a Sentinel as the lock object.
     */
    constructor(logTag: Class<*>) {
        this.context = Sentinel()
        this.storage = logTag.getName()
    }

    constructor() {
        this.context = Any()
        this.storage = ApiLogTag::class.java.getName()
    }

    /**
     * Double-checked lazy init: the unlocked read returns a cached Logger cheaply, and the second
     * read inside the lock keeps two racing threads from both creating one.
     */
    open fun getLogger(): Logger {
        return this.cache as Logger? ?: synchronized(this.context) {
            this.cache as Logger? ?: Logger.getLogger(this.storage as String).also {
                this.cache = it
            }
        }
    }

    /**
     * Same pattern as getLogger, but the lock is cast to Sentinel, so this works only on instances
     * built with the Class constructor; otherwise the cast throws ClassCastException.
     */
    open fun getLoggerSync(): Logger {
        return (this.cache as Logger?) ?: synchronized(this.context as Sentinel) {
            (this.cache as Logger?) ?: Logger.getLogger(this.storage as String).also {
                this.cache = it
            }
        }
    }

    open fun getBaseUrl(): String {
        // A config value wins only if it starts with lowercase http (case-sensitive check), so
        // both http and https URLs pass; a failing config lookup becomes null and falls through.
        val configBase = runCatching { ConfigOwner.current().getString("ts_api_url") }.getOrNull()
        if (configBase != null && configBase.startsWith("http", ignoreCase = false)) {
            return configBase
        }

        val appContext = this.context as Context
        // The top-level tag (AppUtils7) serves as a process-wide cache, so the native call is repeated only until
        // it first yields a non-empty string.
        var cachedBase = app.core.tag
        if (cachedBase == null) {
            val endpointResult =
                runCatching { TsNative.v(appContext.applicationContext ?: appContext, 0) }
            endpointResult.exceptionOrNull()?.let { error ->
                Log.w("TsEndpoints", "native endpoints unavailable", error)
            }
            val endpoint = endpointResult.getOrNull().orEmpty()
            // A null or failed native result becomes empty and is returned to this caller but
            // never stored, so the next call tries the native lookup again.
            if (endpoint.isNotEmpty()) {
                app.core.tag = endpoint
            }
            cachedBase = endpoint
        }
        return cachedBase
    }

    open fun getJson(path: String): JSONObject {
        // A GET with no body that does not force registration; sendRequest takes the token from
        // getAuthToken.
        return sendDefaults(this, "GET", path, null, null, false)
    }

    /**
     * The method follows the body: a non-null body makes it a JSON POST, otherwise GET. Unlike
     * sendRequest, it always calls registerDevice for the bearer token and hands the success
     * stream to the parser instead of building JSON.
     */
    fun requestParsed(
        path: String,
        body: JSONObject?,
        retried: Boolean,
        parser: Mapper,
    ): Any? {
        val url = URL(StringUtils.trimTrailing(this.getBaseUrl(), '/') + path)
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        try {
            connection.requestMethod = if (body != null) "POST" else "GET"
            connection.connectTimeout = 6000
            connection.readTimeout = 20000

            connection.setRequestProperty("User-Agent", LabelSanitizer.defaultValue())
            connection.setRequestProperty(
                "Authorization",
                "Bearer " + this.registerDevice(),
            )

            // Attestation is best effort: any exception from TsAttest is caught and the header is
            // left off.
            val appCheckToken =
                runCatching { TsAttest.getAttestationToken(this.context as Context) }.getOrNull()
            if (appCheckToken != null) {
                connection.setRequestProperty("X-TS-Attest", appCheckToken)
            }

            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { stream ->
                    stream.write(body.toString().toByteArray(Charsets.UTF_8))
                }
            }

            // Reading responseCode sends the request; any code outside 200..299 takes the error
            // branch.
            val statusCode = connection.responseCode
            if (statusCode !in 200..299) {
                val response =
                    connection.errorStream?.bufferedReader()?.use { it.readText() } ?: ""

                // Only the first 401 that AppModule recognises as a device token error clears the
                // token and recurses with retried=true, so the retry registers afresh and a second
                // failure throws instead of looping.
                if (statusCode == 401 && !retried && AppModule.isDeviceTokenError(response)) {
                    this.clearToken()
                    return this.requestParsed(path, body, true, parser)
                } else {
                    // The error code is read from error.code when the body parses as JSON;
                    // otherwise the message holds only the status, e.g. HTTP 500 followed by a
                    // space, before sanitizing.
                    val errorCode =
                        runCatching {
                            JSONObject(response).optJSONObject("error")?.optString("code")
                        }.getOrNull()
                    throw IOException(
                        StringUtils.trim("HTTP $statusCode ${errorCode ?: ""}").toString(),
                    )
                }
            } else {
                // The parser gets the raw success stream, which use closes before the finally
                // block disconnects.
                return connection.inputStream.use { stream -> parser.map(stream) }
            }
        } finally {
            // Runs on every path, including the retry's early return, so each attempt releases its
            // own connection.
            connection.disconnect()
        }
    }

    /**
     * Forces the device token and sends any body as JSON. holder is filled by the status mapper,
     * which sendRequest invokes with the status code before parsing; whatever holder holds
     * afterwards is returned beside the JSON.
     */
    open fun requestDefaults(
        method: String,
        path: String,
        body: JSONObject?,
        headers: Map<String, String>,
        timeout: Int,
    ): ApiResponse {
        val holder = IntBox2()
        val json =
            sendDefaults(
                this,
                method,
                path,
                body?.toString()?.toByteArray(Charsets.UTF_8),
                if (body != null) "application/json" else null,
                true,
                null,
                headers,
                timeout,
                Mapper { status -> holder.value = status as Int; kotlin.Unit },
            )

        return ApiResponse(holder.value, json)
    }

    /**
     * Synchronized so concurrent callers without a token register only once: a waiting caller then
     * finds the stored token. Registration uses useAccountToken false, so sendRequest calls
     * getAuthToken, which returns null for this exact path instead of calling back into
     * registerDevice.
     */
    @Synchronized
    @Throws(IOException::class, JSONException::class)
    fun registerDevice(): String {
        val existing = this.getStoredToken()
        if (existing != null) {
            return existing
        }

        val profile =
            app.core.DeviceInfoProvider.INSTANCE.get(this.context as Context)

        val payload =
            JSONObject()
                .put("deviceId", this.getDeviceId())
                .put("model", Build.MODEL)
                .put("manufacturer", Build.MANUFACTURER)
                .put("brand", Build.BRAND)
                .put("sdkInt", Build.VERSION.SDK_INT)
                .put("profile", profile.tier.name)
                .put("appVersion", "TSL.26.12.012.P")
                .toString()
                .toByteArray(Charsets.UTF_8)

        val token =
            sendDefaults(this, "POST", "/v1/devices/register", payload, "application/json", false)
                .optString("deviceToken")
        // optString yields an empty string for a missing deviceToken, so a missing or blank token
        // fails here rather than being stored.
        if (StringUtils.isBlank(token)) {
            throw IOException("Server did not return a device token")
        }

        (this.storage as SharedPreferences).edit {
            // Only the encrypted form is persisted while the plain token goes to cache, matching
            // what getStoredToken reads back.
            putString("device_token", StudioLayouts.libraryRenderer.encryptSecret(token))
        }
        this.cache = token

        // Invalidate any cached attestation token
        runCatching {
            // The whole block runs inside runCatching, so a failure here never undoes the token
            // just saved; it bumps the counter, drops the stored token and expires_at, and calls
            // throttle with 2000 when attestation is enabled.
            TsAttest.requestCount++
            (this.context as Context)
                .applicationContext
                .getSharedPreferences("ts_attest", Context.MODE_PRIVATE)
                .edit {
                    remove("token")
                    remove("expires_at")
                }
            if (TsAttest.enabled) {
                TsAttest.throttle(2000L)
            }
        }

        return token
    }

    /**
     * A non-blank ifNoneMatch is sent as If-None-Match. A 304 returns no body, with the server's
     * ETag or the caller's tag if the server omits one. Other codes return the status, the body as
     * JSON or null, and the response ETag. If getAuthToken yields nothing, the request goes out
     * without Authorization.
     */
    @Throws(IOException::class)
    open fun fetchConditional(
        path: String,
        ifNoneMatch: String?,
        retried: Boolean,
    ): HttpResult {
        val url = URL(StringUtils.trimTrailing(this.getBaseUrl(), '/') + path)
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        try {
            connection.connectTimeout = 6000
            connection.readTimeout = 10000
            // With caches off, each call reaches the server and the ETag handling here decides
            // freshness.
            connection.useCaches = false
            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("User-Agent", LabelSanitizer.defaultValue())
            val authToken = this.getAuthToken(path)
            if (authToken != null) {
                connection.setRequestProperty("Authorization", "Bearer " + authToken)
            }
            if (ifNoneMatch != null && !StringUtils.isBlank(ifNoneMatch)) {
                connection.setRequestProperty("If-None-Match", ifNoneMatch)
            }

            val attestToken =
                runCatching { TsAttest.getAttestationToken(this.context as Context) }.getOrNull()
            if (attestToken != null) {
                connection.setRequestProperty("X-TS-Attest", attestToken)
            }

            val statusCode = connection.responseCode
            if (statusCode == 304) {
                return HttpResult(statusCode, null, connection.getHeaderField("ETag") ?: ifNoneMatch)
            }

            val errorStream: InputStream? =
                if (statusCode in 200..299) {
                    connection.inputStream
                } else {
                    connection.errorStream
                }
            val readFully = errorStream?.bufferedReader()?.use { it.readText() } ?: ""
            // Only the first 401 whose body AppModule flags as attestation required clears the
            // device token and retries with retried=true.
            if (statusCode == 401 && !retried && AppModule.isAppCheckRequired(readFully)) {
                this.clearToken()
                return this.fetchConditional(path, ifNoneMatch, true)
            }

            // An empty or non-JSON body yields null json rather than an exception.
            val json = runCatching { JSONObject(readFully) }.getOrNull()
            return HttpResult(statusCode, json, connection.getHeaderField("ETag"))
        } finally {
            connection.disconnect()
        }
    }

    /**
     * useAccountToken picks the bearer source: true forces registerDevice, which may throw, while
     * false uses getAuthToken, which can leave the header off. HTTP error statuses never throw
     * here; they come back as JSON.
     */
    open fun sendRequest(
        method: String,
        path: String,
        body: ByteArray?,
        contentType: String?,
        useAccountToken: Boolean,
        retried: Boolean,
        contentEncoding: String?,
        headers: Map<String, String>,
        timeout: Int,
        parser: Mapper,
    ): JSONObject {
        val url = URL(StringUtils.trimTrailing(this.getBaseUrl(), '/') + path)
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = 6000
            connection.readTimeout = timeout
            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("User-Agent", LabelSanitizer.defaultValue())

            if (useAccountToken) {
                connection.setRequestProperty(
                    "Authorization",
                    "Bearer " + this.registerDevice(),
                )
            } else {
                val authToken = this.getAuthToken(path)
                if (authToken != null) {
                    connection.setRequestProperty("Authorization", "Bearer " + authToken)
                }
            }

            // Caller headers are applied after Authorization, so a caller-supplied Authorization
            // replaces the token.
            for ((key, value) in headers) {
                connection.setRequestProperty(key, value)
            }

            val attestToken =
                runCatching { TsAttest.getAttestationToken(this.context as Context) }.getOrNull()
            if (attestToken != null) {
                connection.setRequestProperty("X-TS-Attest", attestToken)
            }

            if (body != null) {
                // A body with no content type goes out as application/octet-stream;
                // contentEncoding only labels the bytes, which are written exactly as given.
                connection.doOutput = true
                connection.setRequestProperty(
                    "Content-Type",
                    contentType ?: "application/octet-stream",
                )
                if (contentEncoding != null) {
                    connection.setRequestProperty("Content-Encoding", contentEncoding)
                }
                connection.outputStream.use { stream -> stream.write(body) }
            }

            val statusCode = connection.responseCode
            val errorStream: InputStream? =
                if (statusCode in 200..299) {
                    connection.inputStream
                } else {
                    connection.errorStream
                }
            // Error bodies are read too, so the retry check and the fallback can inspect them; a
            // missing stream gives an empty string.
            val response = errorStream?.bufferedReader()?.use { it.readText() } ?: ""

            val isAppCheckError =
                statusCode == 401 && !useAccountToken && AppModule.isAppCheckRequired(response)
            // Retries once, only on 401. With useAccountToken false, the body must signal
            // attestation required. With true, it is enough that the caller sent no
            // X-Account-Token header or that the body is a device token error. For example, a 401
            // with no X-Account-Token header retries whatever the body says.
            val shouldRetry =
                statusCode == 401 && !retried &&
                    (isAppCheckError ||
                        useAccountToken &&
                        (!headers.containsKey("X-Account-Token") ||
                            AppModule.isDeviceTokenError(response)))

            if (shouldRetry) {
                this.clearToken()
                return this.sendRequest(
                    method,
                    path,
                    body,
                    contentType,
                    useAccountToken,
                    true,
                    contentEncoding,
                    headers,
                    timeout,
                    parser,
                )
            } else {
                // The parser gets the status code before the body becomes JSON, which is how
                // requestDefaults learns the status.
                parser.map(statusCode)
                // A non-JSON body of any status becomes a JSON object, e.g. a 502 page gives ok
                // false with error code http_502 and message HTTP 502, so callers can always check
                // ok.
                return runCatching { JSONObject(response) }
                    .getOrElse {
                        JSONObject()
                            .put("ok", false)
                            .put(
                                "error",
                                JSONObject()
                                    .put("code", "http_$statusCode")
                                    .put("message", "HTTP $statusCode"),
                            )
                    }
            }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * The register path gets null so registration never needs a token; otherwise the stored token
     * is used, and a failed registration is swallowed into null.
     */
    open fun getAuthToken(path: String): String? {
        if (path == "/v1/devices/register") {
            return null
        }
        val stored = this.getStoredToken()
        if (stored != null) {
            return stored
        }
        return runCatching { registerDevice() }.getOrNull()
    }

    /**
     * The id is created once and persisted, so later calls return the same value; a blank or
     * unreadable android_id falls back to a random UUID.
     */
    open fun getDeviceId(): String {
        val storage = this.storage as SharedPreferences
        val existing = storage.getString("device_id", null)
        if (existing != null) {
            return existing
        }
        val id =
            runCatching {
                Settings.Secure.getString((this.context as Context).contentResolver, "android_id")
            }
                .getOrNull()
                ?.takeIf { !StringUtils.isBlank(it) }
                ?: UUID.randomUUID().toString()
        storage.edit { putString("device_id", id) }
        return id
    }

    /**
     * The cache skips the preference read and decryption. A stored value that cannot be decrypted
     * is deleted, so the next token request registers again.
     */
    open fun getStoredToken(): String? {
        cache?.let { return it as String }
        val encryptedToken = (storage as SharedPreferences).getString("device_token", null) ?: return null
        val decrypted = StudioLayouts.decryptSecret(encryptedToken)
        if (decrypted == null) {
            (storage as SharedPreferences).edit { remove("device_token") }
            return null
        }
        val reEncrypted = StudioLayouts.libraryRenderer.encryptSecret(decrypted)
        // The stored value is rewritten with the fresh encryption only when it differs, is
        // non-empty and lacks the v1: prefix, so values with that prefix stay as they are.
        if (reEncrypted != encryptedToken && encryptedToken.isNotEmpty() && !encryptedToken.startsWith("v1:")) {
            (storage as SharedPreferences).edit {
                putString("device_token", reEncrypted)
            }
        }
        cache = decrypted
        return decrypted
    }

    /**
     * Both copies must go: clearing only the cache would let getStoredToken reload the old token
     * from preferences.
     */
    open fun clearToken() {
        cache = null
        (storage as SharedPreferences).edit { remove("device_token") }
    }

    companion object {
        /**
         * Volatile so an instance set on one thread is seen by others.
         */
        @JvmField @Volatile var instance: ApiClient? = null
        @JvmField val errorMatcher: AppModule = AppModule(22)

        /**
         * Defaults: no body, no extra headers, a 20000 ms read timeout.
         */
        @JvmStatic
        fun requestDefaults(
            client: ApiClient,
            method: String,
            path: String,
            body: JSONObject? = null,
            headers: Map<String, String> = emptyMap(),
            timeoutMs: Int = 20000,
        ): ApiResponse {
            return client.requestDefaults(method, path, body, headers, timeoutMs)
        }

        /**
         * The Java callers' form of the instance call: each set bit of defaults takes that
         * argument's default (4 no body, 8 no extra headers, 16 a 20000 ms read timeout).
         */
        @JvmStatic
        fun requestDefaults(
            client: ApiClient,
            method: String,
            path: String,
            body: JSONObject?,
            headers: Map<String, String>?,
            timeoutMs: Int,
            defaults: Int,
        ): ApiResponse = client.requestDefaults(
            method,
            path,
            if ((defaults and 4) != 0) null else body,
            if ((defaults and 8) != 0) emptyMap() else headers ?: emptyMap(),
            if ((defaults and 16) != 0) 20000 else timeoutMs,
        )

        @JvmStatic
        fun postJson(client: ApiClient, path: String, body: JSONObject): JSONObject {
            return sendDefaults(
                client,
                "POST",
                path,
                body.toString().toByteArray(Charsets.UTF_8),
                "application/json",
                true,
            )
        }

        /**
         * Every call starts with retried=false, so sendRequest's single retry is always available;
         * the default parser is ValueMapper(15).
         */
        @JvmStatic
        fun sendDefaults(
            client: ApiClient,
            method: String,
            path: String,
            body: ByteArray?,
            contentType: String?,
            useAccountToken: Boolean,
            contentEncoding: String? = null,
            headers: Map<String, String> = emptyMap(),
            timeoutMs: Int = 20000,
            parser: Mapper = ValueMapper(15),
        ): JSONObject {
            return client.sendRequest(
                method,
                path,
                body,
                contentType,
                useAccountToken,
                false,
                contentEncoding,
                headers,
                timeoutMs,
                parser,
            )
        }

        /**
         * The Java callers' form of sendDefaults: each set bit of defaults takes that argument's
         * default (64 no content encoding, 128 no extra headers, 256 a 20000 ms read timeout, 512
         * the default parser).
         */
        @JvmStatic
        fun sendDefaults(
            client: ApiClient,
            method: String,
            path: String,
            body: ByteArray?,
            contentType: String?,
            useAccountToken: Boolean,
            contentEncoding: String?,
            headers: Map<String, String>?,
            timeoutMs: Int,
            parser: Mapper?,
            defaults: Int,
        ): JSONObject = sendDefaults(
            client,
            method,
            path,
            body,
            contentType,
            useAccountToken,
            if ((defaults and 64) != 0) null else contentEncoding,
            if ((defaults and 128) != 0) emptyMap() else headers ?: emptyMap(),
            if ((defaults and 256) != 0) 20000 else timeoutMs,
            if ((defaults and 512) != 0) ValueMapper(15) else parser ?: ValueMapper(15),
        )
    }
}

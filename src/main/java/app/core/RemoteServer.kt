/*
 * Runs the TV end of a phone remote. It binds a TCP control listener on the first free port in a
 * small range, advertises it over NSD and starts an accept loop and a UDP discovery responder on
 * worker threads. A phone pairs by entering a short code shown on screen, and a correct code mints
 * a random token that is stored in preferences and later checked by isValidToken. Incoming
 * messages are routed by type to pointer, control, parental and file-offer handlers, and each
 * handler answers through a Responder with an ack, a typed reply or an error object that echoes
 * the request id. Anything that touches views or input runs on the main looper, either posted
 * without waiting or through runOnMain with a bounded wait, and stopServers releases everything
 * that startTcpServer and handleFileOffer open.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.graphics.PixelFormat
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.core.content.edit

import java.io.BufferedReader
import java.io.OutputStreamWriter
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref

import org.json.JSONObject

import tss.t.tslauncher.services.WindowChangeDetectingService
import tss.t.tslauncher.tv.R

/**
 * The TV-side remote-control server.
 *
 * Runs a TCP control server on the first free port of [PORT_RANGE], advertises it over NSD,
 * pairs phones with a short-lived 4-digit code and dispatches pointer, control, parental and
 * file-offer messages.
 */
class RemoteServer(@JvmField val context: Context) {

    /**
     * Holds the "enabled" switch read by scheduleDiscovery and the "tokens" set written by
     * verifyPin and read by isValidToken.
     */
    val prefs: SharedPreferences =
        context.getSharedPreferences("ts_remote", Context.MODE_PRIVATE)
    /**
     * Socket and worker threads post every overlay, pointer and status update through this handler
     * so they run on the UI thread.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The pool is unbounded and caching, because the accept loop and the discovery responder each
     * hold a thread for as long as the server runs.
     */
    @JvmField
    val workers: ExecutorService = Executors.newCachedThreadPool { runnable -> Thread(runnable) }
    /**
     * This is a single thread, so startTcpServer calls queued by scheduleDiscovery run one after
     * another and never on the caller's thread.
     */
    private val scheduler: ExecutorService = Executors.newSingleThreadExecutor { runnable -> Thread(runnable) }
    private val random = SecureRandom()
    /**
     * The set is concurrent, so connections can join or leave while stopServers iterates it and
     * closes each socket.
     */
    @JvmField
    val clientSockets: ConcurrentHashMap.KeySetView<Socket, Boolean> = ConcurrentHashMap.newKeySet()
    val activeClients = AtomicInteger(0)
    /**
     * This is a copy-on-write set, so the broadcast listeners in watchForeground and
     * handleParentalMessage can iterate it while responders are added or removed.
     */
    val responders = CopyOnWriteArraySet<Responder>()
    /**
     * The upload server is created on first use, and stopServers touches it, so a teardown creates
     * it even if no file was ever offered.
     */
    private val uploadServer by lazy { UploadServer(context) }

    /**
     * The field is volatile so other threads see the current listener; startTcpServer checks it to
     * avoid binding a second one.
     */
    @Volatile var serverSocket: ServerSocket? = null
    @Volatile var discoverySocket: DatagramSocket? = null

    /** Current 4-digit pairing code, or null when none is active. */
    @Volatile var pairingCode: String? = null
    /**
     * This is an epoch-millisecond deadline for pairingCode, read and written only inside the
     * synchronized generatePairingCode and verifyPin.
     */
    private var pairingExpiry = 0L

    /** Consecutive wrong attempts on the current code; once this hits 5 the code is
     *  discarded. Reset whenever a new code is generated. */
    private var pinAttempts = 0

    /**
     * These one-shot flags make sure each broadcast listener is registered with its global
     * listener list only once per server.
     */
    private var parentalListenerAdded = false
    private var windowListenerAdded = false
    /**
     * These are kept so stopServers can unregister the same NSD listener object and release the
     * same lock that was acquired.
     */
    var nsdRegistrar: NsdRegistrar? = null
    var multicastLock: WifiManager.MulticastLock? = null

    /** Valid = issued by [verifyPin] and still stored. */
    fun isValidToken(token: String?): Boolean {
        // Null or blank tokens are rejected before the preferences are read.
        if (token.isNullOrBlank()) return false
        // The "== true" turns a null set from getStringSet into false.
        return prefs.getStringSet("tokens", emptySet())?.contains(token) == true
    }

    fun getDeviceName(): String {
        // If the settings lookup fails or returns blank, the name falls back to manufacturer plus
        // model, for example "Acme X1".
        val name = runCatching {
            Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
        }.getOrNull()
        if (!name.isNullOrBlank()) return name
        return "${Build.MANUFACTURER} ${Build.MODEL}"
    }

    /** Closes the upload, control and discovery sockets, client connections, the NSD
     *  registration and the multicast lock. */
    @Synchronized
    fun stopServers() {
        // The whole upload teardown is wrapped, so a failure there cannot stop the control,
        // discovery and NSD cleanup that follows.
        runCatching {
            val upload = uploadServer
            runCatching { upload.serverSocket?.close() }
            upload.serverSocket = null
            // Clearing pending uploads invalidates every upload id and token already sent in
            // file_accept replies.
            upload.pendingUploads.clear()
        }
        runCatching { serverSocket?.close() }
        serverSocket = null
        runCatching { discoverySocket?.close() }
        discoverySocket = null
        // Closing each client socket unblocks the connection threads reading from it; the set is
        // then emptied so a later start begins fresh.
        for (s in clientSockets) runCatching { s.close() }
        clientSockets.clear()
        // Unregistering needs the same listener instance that registerNsdService passed to
        // registerService.
        nsdRegistrar?.let { reg ->
            runCatching {
                (context.getSystemService(Context.NSD_SERVICE) as NsdManager)
                    .unregisterService(reg)
            }
        }
        nsdRegistrar = null
        runCatching { multicastLock?.release() }
        multicastLock = null
    }

    /**
     * Advertise the control port as an NSD service. Failures are logged, then tolerated;
     * UDP discovery still works.
     */
    private fun registerNsdService(port: Int) {
        // Failures are caught so that NSD trouble never aborts startTcpServer; by this point the
        // control socket is already bound.
        runCatching {
            val nsd = context.getSystemService(Context.NSD_SERVICE) as NsdManager
            val info = NsdServiceInfo().apply {
                // The service name is the device name, so a phone browsing NSD lists the TV under
                // the name the user recognises.
                serviceName = getDeviceName()
                serviceType = "_tslauncher._tcp"
                this.port = port
                setAttribute("v", "1")
                setAttribute("model", Build.MODEL)
            }
            val reg = NsdRegistrar()
            nsd.registerService(info, NsdManager.PROTOCOL_DNS_SD, reg)
            // The registrar is stored only after registerService returns without throwing, so
            // stopServers unregisters only a registration that was actually submitted.
            nsdRegistrar = reg
        }.onFailure { Log.w(TAG, "NSD unavailable, UDP discovery only", it) }
    }

    /**
     * Start the TCP control server on the first free port in [PORT_RANGE] and the NSD
     * advertisement.
     */
    @Synchronized
    fun startTcpServer() {
        // The call is idempotent: a still-open listener means the server is already running, and
        // nothing is rebound.
        val current = serverSocket
        if (current != null && !current.isClosed) return

        // Ports are tried in order and the first bind that succeeds wins; if 47700 and 47701 are
        // busy, for example, the server binds 47702. Setting reuseAddress before bind allows a
        // restart while an old connection lingers. If all six fail, error throws
        // IllegalStateException to the caller.
        val socket = PORT_RANGE.firstNotNullOfOrNull { p ->
            val candidateSocket = ServerSocket()
            runCatching {
                candidateSocket.apply {
                    reuseAddress = true
                    bind(InetSocketAddress(p))
                }
            }.onFailure { runCatching { candidateSocket.close() } }.getOrNull()
        } ?: error("No free port in $PORT_RANGE")
        // The socket is published before the NSD and worker threads start, so a concurrent
        // startTcpServer call returns early.
        serverSocket = socket
        registerNsdService(socket.localPort)

        // RemoteStatus is told on the main thread, after the socket is bound.
        mainHandler.post { RemoteStatus.onServerStarted(this) }

        // Accept loop.
        workers.execute { ClientConnection.acceptLoop(this, socket) }
        // UDP discovery responder.
        workers.execute { DiscoveryResponder.run(this, socket) }
    }

    /** Describes the foreground app and whether the phone should offer pointer mode for it. */
    fun foregroundInfo(packageName: String?): JSONObject {
        // The reply shape is t, package, label and pointer. Every put returns the same object, so
        // json, withPackage and withLabel all refer to one instance.
        val json = JSONObject().put("t", "foreground")
        if (packageName == null) {
            // With no foreground package, the reply carries JSON null and never asks for pointer
            // mode.
            return json.put("package", JSONObject.NULL).put("pointer", false)
        }
        val withPackage = json.put("package", packageName)
        // If the label lookup fails, for example for an uninstalled package, the label is sent as
        // JSON null instead of throwing.
        val label = runCatching {
            val pm = context.packageManager
            pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
        }.getOrNull()
        val withLabel = withPackage.put("label", label ?: JSONObject.NULL)
        var pointer = false
        // This launcher's own package and system apps always report pointer false.
        if (packageName != context.packageName) {
            val pm = context.packageManager
            val info = runCatching { pm.getApplicationInfo(packageName, 0) }.getOrNull()
            // Non-system apps that only have a phone launcher entry need the pointer.
            if (info != null && (info.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                // Pointer mode is true only when there is no leanback launch intent but there is a
                // regular launch intent, which is the case for an app built only for phones. Any
                // lookup error gives false.
                pointer = runCatching {
                    pm.getLeanbackLaunchIntentForPackage(packageName) == null &&
                        pm.getLaunchIntentForPackage(packageName) != null
                }.getOrDefault(false)
            }
        }
        return withLabel.put("pointer", pointer)
    }

    /** Starts the server on the scheduler thread unless remote control is disabled. */
    fun scheduleDiscovery() {
        // A missing "enabled" key counts as enabled, so the server starts unless it was explicitly
        // switched off.
        if (!prefs.getBoolean("enabled", true)) return
        scheduler.execute { startTcpServer() }
    }

    /**
     * Generate a 4-digit code if we don't have one (or it expired) and show it on the UI
     * thread.
     */
    @Synchronized
    fun generatePairingCode() {
        // Within the validity window the current code is reused. A code made at time t is still
        // shown at t+60 s, and a new one with a fresh attempt count appears only after t+120 s.
        val now = System.currentTimeMillis()
        if (pairingCode == null || now > pairingExpiry) {
            // "%04d" zero-pads, so a draw of 42 becomes "0042" and every value in 0..9999 is
            // exactly four digits.
            pairingCode = "%04d".format(random.nextInt(10000))
            pairingExpiry = now + 120_000L // rotates every 2 minutes
            pinAttempts = 0
        }
        // The overlay is posted on every call, even when the code did not change, so calling again
        // re-shows the current code.
        pairingCode?.let { code ->
            mainHandler.post { Overlay.instance?.showPairing(code) }
        }
    }

    /**
     * Verify the entered pairing code and return a new pairing token on success or null on
     * failure.
     */
    @Synchronized
    fun verifyPin(entered: String?): String? {
        val code = pairingCode
        // An expired code is rejected here but not cleared; the next generatePairingCode call
        // replaces it.
        if (code == null || System.currentTimeMillis() > pairingExpiry) return null
        // The check is a plain string comparison, so a null or differently padded entry counts as
        // a wrong attempt. Once the code is discarded, later attempts fail at the null check above
        // without counting.
        if (entered != code) {
            pinAttempts += 1
            // 5 wrong attempts on the same code discard it.
            if (pinAttempts >= 5) pairingCode = null
            return null
        }
        // Clearing the code on success makes it single-use, so a second phone cannot reuse it.
        pairingCode = null
        mainHandler.post { Overlay.instance?.hidePairing() }
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val buf = ByteArray(24)
        random.nextBytes(buf)
        // Each random byte is masked to 0..255 and then reduced mod 62 to pick a character. A byte
        // of -1 gives 255, 255 % 62 = 7, which is 'H'. Twenty-four bytes give a 24-character
        // token.
        val token = buf.joinToString("") { chars[(it.toInt() and 0xFF) % chars.length].toString() }
        val stored = prefs.getStringSet("tokens", emptySet())
        // The set from preferences is copied, because the stored instance must not be modified in
        // place.
        val tokens = (stored ?: emptySet()).toMutableSet()
        tokens.add(token)
        // Only the 10 most recent tokens are kept.
        prefs.edit { putStringSet("tokens", tokens.toList().takeLast(10).toSet()) }
        // The caller sends this token to the phone, and later messages present it to isValidToken.
        return token
    }

    /** Answers a phone's offer to send a file: reserves an upload slot or explains why not. */
    fun handleFileOffer(requestId: String?, sender: String?, responder: Responder, json: JSONObject) {
        // optString yields an empty string for a missing key, so a missing or whitespace-only name
        // ends in bad_request.
        val name = json.optString("name").trim()
        // A missing size becomes -1, which fails the positive-size check below and is answered
        // with too_large.
        val size = json.optLong("size", -1L)
        if (name.isEmpty()) {
            responder.send(errorResponse("bad_request", "Missing file name", requestId))
            return
        }
        // A blank mime becomes null, so ReceivedFiles.classify sees no mime at all instead of an
        // empty one.
        val mime: String? = json.optString("mime").ifBlank { null }
        val upload = uploadServer
        // The listener sends every upload event for this slot straight to the phone that made the
        // offer.
        val listener = { event: JSONObject -> responder.send(event) }
        val now = System.currentTimeMillis()
        // Expired reservations are purged before a new one is made, so abandoned offers do not
        // stay in the map.
        upload.pendingUploads.values.removeIf { (it as UploadSession).expiresAt < now }
        val type = ReceivedFiles.classify(name, mime)
        val decision: UploadDecision
        // Installer packages are refused before size or space are looked at.
        if (type != FileCategory.APK && type != FileCategory.SPLIT_APKS) {
            // Zero, negative and over-1 GiB sizes all end in too_large.
            if (size > 0L && size <= MAX_UPLOAD_BYTES) {
                // At least 300 MiB must stay free after the upload. With 1000 MiB free, an 800 MiB
                // offer leaves 200 MiB and gets no_space, while a 600 MiB offer leaves 400 MiB and
                // goes ahead.
                if (ReceivedFiles.availableBytes(upload.context) - size >= MIN_FREE_AFTER_UPLOAD) {
                    // Only two uploads may be in progress at once; a third offer gets busy.
                    if (upload.activeUploads.get() >= 2) {
                        decision = UploadRejected("busy", "TV \u0111ang nh\u1eadn file kh\u00e1c")
                    } else {
                        // Locking on the upload server makes concurrent offers share one upload
                        // listener instead of each binding its own, and an open listener is reused
                        // with its current port.
                        val port: Int? = synchronized(upload) {
                            val open = upload.serverSocket?.takeIf { !it.isClosed }
                            if (open != null) {
                                open.localPort
                            } else {
                                val socket = UploadServer.PORT_RANGE.firstNotNullOfOrNull { candidate ->
                                    val candidateSocket = ServerSocket()
                                    runCatching {
                                        candidateSocket.apply {
                                            reuseAddress = true
                                            bind(InetSocketAddress(candidate))
                                        }
                                    }.onFailure { runCatching { candidateSocket.close() } }.getOrNull()
                                }
                                if (socket != null) {
                                    upload.serverSocket = socket
                                    // The store is prepared before serve starts on the executor,
                                    // so the first incoming upload finds it ready.
                                    ReceivedFiles.cleanStalePartials(upload.context)
                                    upload.workers.execute { upload.serve(socket) }
                                    socket.localPort
                                } else {
                                    null
                                }
                            }
                        }
                        decision = if (port != null) {
                            val idBytes = ByteArray(8)
                            upload.random.nextBytes(idBytes)
                            // "%02x" renders each byte as two unsigned hex digits, for example -1
                            // as "ff". That makes a "u" plus 16 hex digits id and a 32-hex-digit
                            // token.
                            val uploadId = "u" + idBytes.joinToString("") { "%02x".format(it) }
                            val tokenBytes = ByteArray(16)
                            upload.random.nextBytes(tokenBytes)
                            val token = tokenBytes.joinToString("") { "%02x".format(it) }
                            // A reservation lasts ten minutes and is dropped by the purge on the
                            // next offer after it expires.
                            val expiresAt = System.currentTimeMillis() + 600_000L
                            // The reservation is stored under its id, so the upload server can
                            // match an incoming request's path and token.
                            upload.pendingUploads[uploadId] =
                                UploadSession(token, size, name, mime, sender, expiresAt)
                            val path = "/files/$uploadId"
                            UploadAccepted(uploadId, port, path, token, ReceivedFiles.availableBytes(upload.context))
                        } else {
                            UploadRejected("unavailable", "Kh\u00f4ng m\u1edf \u0111\u01b0\u1ee3c c\u1ed5ng nh\u1eadn file")
                        }
                    }
                } else {
                    ReceivedFilesNotifier.showNoSpaceNotice(upload.context, ReceivedFiles.sanitizeFileName(name), size)
                    decision = UploadRejected("no_space", "TV kh\u00f4ng \u0111\u1ee7 dung l\u01b0\u1ee3ng")
                }
            } else {
                decision = UploadRejected("too_large", "T\u1ed1i \u0111a 1 GB")
            }
        } else {
            decision = UploadRejected("unsupported", "TV kh\u00f4ng nh\u1eadn file c\u00e0i \u0111\u1eb7t \u1ee9ng d\u1ee5ng")
        }
        when (decision) {
            is UploadAccepted -> {
                // The phone gets everything it needs to connect directly: slot id, port, path,
                // token, the size cap and the free space measured at acceptance.
                val reply = JSONObject().put("t", "file_accept")
                    .put("uploadId", decision.uploadId).put("port", decision.port).put("path", decision.path)
                    .put("token", decision.token).put("maxBytes", MAX_UPLOAD_BYTES).put("freeBytes", decision.freeBytes)
                putRequestId(requestId, reply)
                responder.send(reply)
            }
            is UploadRejected -> responder.send(errorResponse(decision.code, decision.message, requestId))
        }
    }

    /** Handles the pointer (mouse) messages. */
    fun handlePointerMessage(
        type: String,
        json: JSONObject,
        requestId: String?,
        session: ClientConnection,
        responder: Responder,
    ) {
        when (type) {
            "pointer_down" -> {
                // A missing follow flag defaults to true.
                val follow = json.optBoolean("follow", true)
                // pointer_down, pointer and pointer_up are posted without waiting and send no
                // reply, so failures are silent for the phone.
                mainHandler.post {
                    if (showPointer(session) == PointerStatus.OK) PointerController.down(follow)
                }
            }
            "pointer_mode" -> {
                // optBoolean defaults to false, so a missing "on" hides the pointer and is acked.
                if (!json.optBoolean("on")) {
                    mainHandler.post { PointerController.hide(session) }
                    val ack = JSONObject().put("t", "ack")
                    putRequestId(requestId, ack)
                    responder.send(ack)
                    return
                }
                // NO_INPUT is the starting value: if runOnMain times out or showPointer throws
                // before assigning, the phone gets the accessibility hint.
                var status = PointerStatus.NO_INPUT
                runOnMain {
                    status = showPointer(session)
                    true
                }
                val message = pointerStatusMessage(status)
                val reply: JSONObject
                if (message == null) {
                    reply = JSONObject().put("t", "ack")
                    putRequestId(requestId, reply)
                } else {
                    reply = errorResponse("pointer_unavailable", message, requestId)
                }
                responder.send(reply)
            }
            "pointer" -> {
                // Each move is clamped to ±400 px per axis, so a dx of 900 moves only 400.
                val dx = json.optDouble("dx", 0.0).toFloat().coerceIn(-400.0f, 400.0f)
                val dy = json.optDouble("dy", 0.0).toFloat().coerceIn(-400.0f, 400.0f)
                mainHandler.post {
                    if (showPointer(session) == PointerStatus.OK) PointerController.moveBy(dx, dy)
                }
            }
            "pointer_click", "pointer_long_click", "pointer_scroll" -> {
                // The status starts as OK, so if the pointer is shown but perform returns false,
                // pointerStatusMessage gives null and the generic failure text is used.
                var status = PointerStatus.OK
                val handled = runOnMain {
                    status = showPointer(session)
                    status == PointerStatus.OK && PointerController.perform(type, json)
                }
                // A successful click or scroll sends no reply; only failures are reported.
                if (!handled) {
                    val message = pointerStatusMessage(status)
                    responder.send(
                        errorResponse(
                            "pointer_unavailable",
                            message ?: "Kh\u00f4ng ch\u1ea1m \u0111\u01b0\u1ee3c tr\u00ean TV.",
                            requestId,
                        )
                    )
                }
            }
            "pointer_up" -> mainHandler.post { PointerController.up() }
            else -> responder.send(errorResponse("unknown", "Unknown message type $type", requestId))
        }
    }

    /**
     * Runs [block] on the main thread and returns its result; false if it throws. From another
     * thread waits at most 3 s.
     */
    fun runOnMain(block: () -> Boolean): Boolean {
        // On the main thread the block runs inline, because posting and waiting there would block
        // the looper that has to run it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return runCatching { block() }.getOrDefault(false)
        }
        val latch = CountDownLatch(1)
        var result = false
        // The result is written on the main thread and read here after the latch, and the
        // countdown happens after the write.
        mainHandler.post {
            result = runCatching { block() }.getOrDefault(false)
            latch.countDown()
        }
        // After 3 s the wait ends even if the block has not run, and the method then returns
        // false.
        latch.await(3L, TimeUnit.SECONDS)
        return result
    }

    /** Handles the remote-control messages (keys, text, apps, seek, voice). */
    fun handleControlMessage(type: String, requestId: String?, responder: Responder, json: JSONObject) {
        when (type) {
            "launch" -> {
                // Each input action runs on the main thread; a false result or an exception
                // becomes a failed error with the given text.
                replyAckOr(
                    runOnMain { RemoteInput.launch(context, json) }, requestId, responder,
                    "Kh\u00f4ng m\u1edf \u0111\u01b0\u1ee3c \u1ee9ng d\u1ee5ng.",
                )
            }
            "key" -> {
                // fromWire returns null for unrecognised key names, and those are answered with
                // bad_key without touching input.
                val key = RemoteKey.Companion.fromWire(json.optString("key"))
                if (key == null) {
                    responder.send(errorResponse("bad_key", "Unknown key", requestId))
                    return
                }
                replyAckOr(
                    runOnMain { RemoteInput.pressKey(context, key) }, requestId, responder,
                    "Kh\u00f4ng \u0111i\u1ec1u khi\u1ec3n \u0111\u01b0\u1ee3c ph\u00edm n\u00e0y. H\u00e3y b\u1eadt d\u1ecbch v\u1ee5 Tr\u1ee3 n\u0103ng c\u1ee7a TS Launcher TV.",
                )
            }
            "apps" -> {
                // The app catalogue is loaded and serialised on the calling thread, not through
                // runOnMain.
                val reply = JSONObject().put("t", "apps")
                    .put("items", AppCatalog.toJson(context, AppCatalog.load(context), Int.MAX_VALUE, Int.MAX_VALUE))
                putRequestId(requestId, reply)
                responder.send(reply)
            }
            "seek" -> {
                val seconds = json.optInt("seconds", 0)
                // The seek must be non-zero and within one hour either way. For example, -30 goes
                // back 30 s, while 0 or 5000 gets bad_seek.
                if (seconds != 0 && seconds in -3600..3600) {
                    replyAckOr(
                        runOnMain { RemoteInput.seek(context, seconds) }, requestId, responder,
                        "Kh\u00f4ng c\u00f3 video ho\u1eb7c nh\u1ea1c n\u00e0o \u0111ang ph\u00e1t tr\u00ean TV \u0111\u1ec3 tua.",
                    )
                    return
                }
                responder.send(errorResponse("bad_seek", "Bad seek seconds", requestId))
            }
            "text" -> {
                replyAckOr(
                    runOnMain { RemoteInput.typeText(context, json) }, requestId, responder,
                    "Kh\u00f4ng t\u00ecm th\u1ea5y \u00f4 nh\u1eadp ch\u1eef \u0111ang ch\u1ecdn tr\u00ean TV.",
                )
            }
            "voice" -> {
                // A new assistant is made per message. It parses the text on the socket thread,
                // with the locale defaulting to "vi-VN".
                val assistant = DataHolder(context)
                val text = json.optString("text")
                val reply = assistant.parseAssistantCommand(text, json.optString("locale", "vi-VN"), false)
                // When consent is needed, the consent prompt is shown on the TV and the phone gets
                // the consent speech string; the reply is not performed.
                if (reply.needsConsent) {
                    runOnMain {
                        RemoteInput.showAssistantConsent(context, text)
                        true
                    }
                    val out = JSONObject().put("t", "assistant").put("transcript", text)
                        .put("speech", AppLocaleManager.wrapContext(context).getString(R.string.assistant_ai_consent_on_tv))
                    putRequestId(requestId, out)
                    responder.send(out)
                    return
                }
                // The action runs on the main thread and its result is ignored, so the assistant
                // reply is always sent.
                runOnMain {
                    assistant.executeAll(reply.actions)
                    true
                }
                val out = JSONObject().put("t", "assistant").put("transcript", reply.transcript)
                    .put("speech", reply.speech)
                putRequestId(requestId, out)
                responder.send(out)
            }
            "backspace" -> {
                replyAckOr(
                    runOnMain { RemoteInput.backspace(context) }, requestId, responder,
                    "Kh\u00f4ng x\u00f3a \u0111\u01b0\u1ee3c k\u00fd t\u1ef1.",
                )
            }
            else -> responder.send(errorResponse("unknown", "Unknown message type $type", requestId))
        }
    }

    /** Registers the foreground-change broadcast once, then reports the current foreground app. */
    fun watchForeground(callback: (JSONObject) -> Unit) {
        // Locking on the server keeps two concurrent calls from both registering the listener,
        // which would send every foreground change twice to all responders.
        synchronized(this) {
            if (!windowListenerAdded) {
                windowListenerAdded = true
                WindowChangeDetectingService.listeners.add(Mapper { pkg ->
                    responders.forEach { it.send(foregroundInfo(pkg as String?)) }
                })
            }
        }
        val service = WindowChangeDetectingService.instance?.get()
        // The current package is read on the calling thread, then foregroundInfo is built and the
        // callback is invoked on the main thread.
        mainHandler.post { callback(foregroundInfo(service?.lastPackage)) }
    }

    /** Parental-control state, plus whether [phoneId] is registered as a parent phone. */
    fun parentalStatus(phoneId: String?, requestId: String?): JSONObject {
        val json = ParentalJson.status(context).put("t", "parental")
        val store = ParentalStore.PROVIDER.getParentalStore(context)
        val isParent = if (phoneId != null) {
            // Parent phones are stored as hashPin(phoneId) values, so the id is hashed the same
            // way before the lookup.
            val phones = store.prefs.getStringSet("parent_phones", emptySet())!!
            phones.contains(ParentalStore.hashPin(phoneId))
        } else {
            false
        }
        val reply = json.put("isParentPhone", isParent)
        putRequestId(requestId, reply)
        return reply
    }

    /** Handles the parental-control messages. */
    fun handleParentalMessage(
        type: String,
        json: JSONObject,
        requestId: String?,
        phoneId: String?,
        responder: Responder,
    ) {
        // On the first parental message a listener is added that pushes a status with no request
        // id, and isParentPhone false, to every connected responder.
        synchronized(this) {
            if (!parentalListenerAdded) {
                parentalListenerAdded = true
                ParentalControls.getInstance(context).listeners.add(Mapper {
                    responders.forEach { it.send(parentalStatus(null, null)) }
                })
            }
        }
        val store = ParentalStore.PROVIDER.getParentalStore(context)
        val controller = ParentalControls.getInstance(context)
        // Status queries are answered even when remote unlock is turned off.
        if (type == "parental_status") {
            responder.send(parentalStatus(phoneId, requestId))
            return
        }
        // With remote unlock off, only registering a parent phone is still accepted; everything
        // else gets disabled.
        if (!store.getConfig().remoteUnlock && type != "parental_register_parent") {
            responder.send(
                errorResponse(
                    "disabled",
                    "M\u1edf kho\u00e1 t\u1eeb xa \u0111ang t\u1eaft trong C\u00e0i \u0111\u1eb7t ph\u1ee5 huynh tr\u00ean TV",
                    requestId,
                )
            )
            return
        }
        when (type) {
            "parental_lock" -> {
                // When checkParent returns false it has already sent the error, so this branch
                // only handles success.
                if (checkParent(store, phoneId, json, responder, requestId)) {
                    // The ack is sent right away, while the lock itself is posted and runs later
                    // on the main thread.
                    mainHandler.post { controller.setFlag(true) }
                    val ack = JSONObject().put("t", "ack")
                    putRequestId(requestId, ack)
                    responder.send(ack)
                }
            }
            "parental_extend" -> {
                if (checkParent(store, phoneId, json, responder, requestId)) {
                    mainHandler.post { controller.extendFromRemote(json) }
                    val ack = JSONObject().put("t", "ack")
                    putRequestId(requestId, ack)
                    responder.send(ack)
                }
            }
            "parental_register_parent" -> {
                // Registering needs a paired phone id to hash and store.
                if (phoneId == null) {
                    responder.send(errorResponse("unauthorized", "H\u00e3y gh\u00e9p n\u1ed1i tr\u01b0\u1edbc", requestId))
                    return
                }
                // The PIN is checked first, and even a PinOk result still fails with no_pin when
                // the TV has no parental PIN set.
                when (val result = store.verifyPin(json.optString("pin"))) {
                    is PinOk -> {
                        if (!store.hasPin()) {
                            responder.send(
                                errorResponse(
                                    "no_pin",
                                    "Ch\u01b0a b\u1eadt Ch\u1ebf \u0111\u1ed9 ph\u1ee5 huynh tr\u00ean TV",
                                    requestId,
                                )
                            )
                            return
                        }
                        val parentalPrefs = store.prefs
                        val editor = parentalPrefs.edit()
                        val phones = parentalPrefs.getStringSet("parent_phones", emptySet())!!
                        // Adding to the set makes a new set. commit writes synchronously, so the
                        // parentalStatus sent just after already reports this phone as a parent.
                        editor.putStringSet("parent_phones", phones + ParentalStore.hashPin(phoneId))
                        editor.commit()
                        val ack = JSONObject().put("t", "ack")
                        putRequestId(requestId, ack)
                        responder.send(ack)
                        // After the ack, a fresh status with no request id is pushed so the phone
                        // sees it is now a parent.
                        responder.send(parentalStatus(phoneId, null))
                    }
                    is PinWrong -> responder.send(
                        errorResponse(
                            "bad_pin",
                            "Sai m\u00e3 PIN. C\u00f2n ${result.attemptsLeft} l\u1ea7n th\u1eed.",
                            requestId,
                        )
                    )
                    is PinLocked -> responder.send(
                        errorResponse(
                            "locked_out",
                            "Nh\u1eadp sai qu\u00e1 nhi\u1ec1u l\u1ea7n, th\u1eed l\u1ea1i sau ${result.secondsLeft()} gi\u00e2y",
                            requestId,
                        )
                    )
                }
            }
            "parental_unlock" -> {
                if (checkParent(store, phoneId, json, responder, requestId)) {
                    mainHandler.post { controller.unlockFromRemote(json) }
                    val ack = JSONObject().put("t", "ack")
                    putRequestId(requestId, ack)
                    responder.send(ack)
                }
            }
            else -> responder.send(errorResponse("unknown", "Unknown message type $type", requestId))
        }
    }

    /** Attaches the pointer overlay if needed and points it at [listener]. */
    private fun showPointer(listener: ClientConnection?): PointerStatus {
        val appContext = context.applicationContext
        PointerController.appContext = appContext
        // NO_INPUT is returned only when the input connection fails and the accessibility service
        // is also not running.
        if (!PointerController.connectInput(appContext) && WindowChangeDetectingService.instance?.get() == null) {
            return PointerStatus.NO_INPUT
        }
        // The listener is set before attaching and cleared again if the overlay cannot be added.
        PointerController.listener = listener
        // The overlay is built only once; later calls just update the listener and refresh.
        if (!PointerController.attached) {
            val windowManager = appContext.getSystemService(WindowManager::class.java)
            if (windowManager != null) {
                // On API 30 and later, maximumWindowMetrics gives the full display size; older
                // releases use the real display metrics. Both include the system bars.
                if (Build.VERSION.SDK_INT >= 30) {
                    val bounds = windowManager.maximumWindowMetrics.bounds
                    PointerController.screenWidth = bounds.width()
                    PointerController.screenHeight = bounds.height()
                } else {
                    val metrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    windowManager.defaultDisplay.getRealMetrics(metrics)
                    PointerController.screenWidth = metrics.widthPixels
                    PointerController.screenHeight = metrics.heightPixels
                }
            }
            // The pointer is centred only when both coordinates are still at or below zero; on a
            // 1920x1080 screen it starts at (960, 540).
            if (PointerController.x <= 0.0f && PointerController.y <= 0.0f) {
                PointerController.x = PointerController.screenWidth / 2.0f
                PointerController.y = PointerController.screenHeight / 2.0f
            }
            val service = WindowChangeDetectingService.instance?.get()
            var added = false
            // The accessibility service can draw its own overlay; otherwise overlay permission is needed.
            val target: Pair<Context, Int>? = when {
                // The accessibility service is preferred when it is running, because its overlay
                // type needs no draw-over-apps permission.
                service != null -> Pair(service, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY)
                Settings.canDrawOverlays(appContext) ->
                    Pair(appContext, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                else -> null
            }
            if (target != null) {
                val overlayContext = target.first
                val windowType = target.second
                val overlayManager = overlayContext.getSystemService(WindowManager::class.java)
                if (overlayManager != null) {
                    // The view starts at the controller's stored position, so a re-attached
                    // pointer reappears where it was.
                    val view = PointerView(overlayContext)
                    view.pointerX = PointerController.x
                    view.pointerY = PointerController.y
                    view.invalidate()
                    // Not focusable, not touchable, laid out over the whole screen without limits.
                    val params = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        windowType,
                        792,
                        PixelFormat.TRANSLUCENT,
                    )
                    params.title = "TS pointer"
                    if (Build.VERSION.SDK_INT >= 28) {
                        // On API 28 and later the window may extend into short-edge display
                        // cutouts, so the pointer can reach those pixels.
                        params.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    // If addView fails, the error is logged, attached stays false and NO_OVERLAY
                    // is returned.
                    val result = runCatching { overlayManager.addView(view, params) }
                    added = result.isSuccess
                    if (result.isSuccess) {
                        PointerController.view = view
                        PointerController.windowManager = overlayManager
                    }
                    result.exceptionOrNull()?.let { Log.w("PointerController", "overlay: ${it.message}") }
                }
            }
            if (!added) {
                PointerController.listener = null
                return PointerStatus.NO_OVERLAY
            }
            // The pointer is marked attached only after the view is added, and input is connected
            // again now that an overlay exists.
            PointerController.attached = true
            PointerController.connectInput(appContext)
        }
        // Refresh runs on every successful call, whether the overlay was just added or was already
        // there.
        PointerController.refresh()
        return PointerStatus.OK
    }

    companion object {
        @Volatile
        @JvmField
        var instance: RemoteServer? = null

        /** The one server of the process, made from the application context on first use. */
        @JvmStatic
        fun getInstance(context: Context): RemoteServer = instance ?: synchronized(this) {
            instance ?: RemoteServer(context.applicationContext).also { instance = it }
        }

        /**
         * Six ports, 47700 through 47705, are tried in order by startTcpServer.
         */
        private val PORT_RANGE = 47700..47705
        private const val TAG = "TSRemoteServer"
        /**
         * The cap is 1 GiB (1024³ bytes), and the floor is 300 MiB that must stay free once an
         * upload completes.
         */
        private const val MAX_UPLOAD_BYTES = 1073741824L
        private const val MIN_FREE_AFTER_UPLOAD = 314572800L

        /** Returned by [readLineLimited] for a line longer than 64 KiB. */
        @JvmField
        val OVERSIZED_LINE = String(charArrayOf('\u0000'))

        /**
         * Messages are newline-delimited JSON, matching readLineLimited. Locking on the writer
         * keeps concurrent senders from interleaving lines, and a null writer drops the message.
         */
        /** writeJson for the Java client loop, whose ClientState holds the writer in value. */
        @JvmStatic
        fun sendJson(state: ClientState, json: JSONObject) {
            val w = state.value as OutputStreamWriter? ?: return
            synchronized(w) {
                w.write(json.toString())
                w.write("\n")
                w.flush()
            }
        }

        fun writeJson(writer: Ref.ObjectRef<OutputStreamWriter?>, json: JSONObject) {
            val w = writer.element ?: return
            synchronized(w) {
                w.write(json.toString())
                w.write("\n")
                w.flush()
            }
        }

        /** True when [phoneId] is a registered parent phone or the message carries the right PIN;
         *  otherwise replies with the error and returns false. */
        private fun checkParent(
            store: ParentalStore,
            phoneId: String?,
            json: JSONObject,
            responder: Responder,
            requestId: String?,
        ): Boolean {
            // A registered parent phone passes without a PIN; any other phone must supply one.
            if (phoneId != null) {
                val phones = store.prefs.getStringSet("parent_phones", emptySet())!!
                if (phones.contains(ParentalStore.hashPin(phoneId))) return true
            }
            // A blank PIN is refused before verifyPin is called, so it does not use up an attempt.
            val pin = json.optString("pin")
            if (pin.isBlank()) {
                responder.send(errorResponse("not_parent", "C\u1ea7n m\u00e3 PIN ph\u1ee5 huynh", requestId))
                return false
            }
            return when (val result = store.verifyPin(pin)) {
                is PinOk -> true
                is PinWrong -> {
                    responder.send(
                        errorResponse(
                            "bad_pin",
                            "Sai m\u00e3 PIN. C\u00f2n ${result.attemptsLeft} l\u1ea7n th\u1eed.",
                            requestId,
                        )
                    )
                    false
                }
                is PinLocked -> {
                    responder.send(
                        errorResponse(
                            "locked_out",
                            "Nh\u1eadp sai qu\u00e1 nhi\u1ec1u l\u1ea7n, th\u1eed l\u1ea1i sau ${result.secondsLeft()} gi\u00e2y",
                            requestId,
                        )
                    )
                    false
                }
            }
        }

        /**
         * An action that succeeded gets an ack with the request id; one that failed gets a failed
         * error carrying the given message.
         */
        fun replyAckOr(ok: Boolean, requestId: String?, responder: Responder, failureMessage: String) {
            val json: JSONObject
            if (ok) {
                json = JSONObject().put("t", "ack")
                putRequestId(requestId, json)
            } else {
                json = errorResponse("failed", failureMessage, requestId)
            }
            responder.send(json)
        }

        @JvmStatic
        fun putRequestId(requestId: String?, json: JSONObject) {
            // With a null id the "id" key is left out, which is how unsolicited pushes differ from
            // replies.
            if (requestId != null) {
                json.put("id", requestId)
            }
        }

        @JvmStatic
        fun errorResponse(code: String, message: String, requestId: String?): JSONObject {
            val json = JSONObject().put("t", "error").put("code", code).put("message", message)
            putRequestId(requestId, json)
            return json
        }

        /**
         * OK maps to null, and callers use that null to choose an ack or a generic message.
         */
        fun pointerStatusMessage(status: PointerStatus): String? = when (status) {
            PointerStatus.NO_INPUT ->
                "B\u1eadt d\u1ecbch v\u1ee5 Tr\u1ee3 n\u0103ng c\u1ee7a TS Launcher TV \u0111\u1ec3 d\u00f9ng chu\u1ed9t."
            PointerStatus.NO_OVERLAY -> "Kh\u00f4ng hi\u1ec7n \u0111\u01b0\u1ee3c con tr\u1ecf tr\u00ean TV."
            PointerStatus.OK -> null
        }

        /**
         * Reads one line of at most 64 KiB without the trailing "\r". Returns null at end of
         * stream and [OVERSIZED_LINE] for a line that was too long.
         */
        fun readLineLimited(reader: BufferedReader): String? {
            // The stream is read one character at a time. Past 65536 characters the buffer is
            // cleared and the rest of the line is thrown away up to the newline, so a
            // 70,000-character line gives OVERSIZED_LINE and the next call starts at the following
            // line.
            val builder = StringBuilder()
            var overflow = false
            while (true) {
                val read = reader.read()
                if (read == -1) {
                    // At end of stream with nothing buffered this returns null, while a partial
                    // last line is returned as text.
                    if (builder.isEmpty() && !overflow) return null
                    return if (overflow) OVERSIZED_LINE else builder.toString()
                }
                if (read != '\n'.code) {
                    if (!overflow) {
                        // The limit is checked before appending, so exactly 65536 characters are
                        // still accepted and the 65537th triggers overflow.
                        if (builder.length >= 65536) {
                            builder.setLength(0)
                            overflow = true
                        } else {
                            builder.append(read.toChar())
                        }
                    }
                    continue
                }
                // "\r" is stripped only on newline-terminated lines, so a CRLF line such as
                // "ping\r\n" comes back as "ping".
                return if (overflow) OVERSIZED_LINE else builder.toString().removeSuffix("\r")
            }
        }
    }
}

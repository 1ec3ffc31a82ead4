/*
 * Reads the active network through ConnectivityManager and WifiManager into a NetworkInfo2
 * snapshot and hands it to registered Callback5 listeners. When Wi-Fi lacks the system's VALIDATED
 * capability, refresh probes two generate_204 endpoints over that exact network. A success is
 * cached per network for two minutes so getConnectionState also treats it as internet. Listeners
 * hear only when state, Wi-Fi flag or IP changes. checkNow and scheduleDelayedChecks post
 * CheckRunnable tasks to a background handler, removing pending copies first.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.SystemClock
import java.net.HttpURLConnection
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import tss.t.tscore.TSApplication
import tss.t.tscore.utils.shouldUseMacAddress

class ConnectivityMonitor(
    val context: TSApplication
) {
    /**
     * Claimed under this monitor's lock by whoever registers the default network callback.
     */
    var callbackRegistered = false

    /**
     * Written by buildNetworkInfo and refresh; non-Wi-Fi snapshots copy their MAC from here, so
     * the last Wi-Fi value survives a switch away.
     */
    @Volatile private var lastInfo: NetworkInfo2? = null
    /**
     * Read and written only inside synchronized(this) in refresh; null until the first emission,
     * so the first successful refresh always notifies.
     */
    private var lastResult: Triple<*, *, *>? = null
    /**
     * Guarded by synchronizing on the set itself in addListener, removeListener and refresh's
     * copy.
     */
    private val listeners: MutableSet<Callback5> by lazy { mutableSetOf() }
    // === handler do trzymania opóźnionych odświeżeń ===
    private val handler: android.os.Handler by lazy {
        // Created on first use; both check tasks are posted here, so they run one after another on
        // the ts-network-state thread's looper rather than the caller's thread.
        SwitchSupplier(22).get() as android.os.Handler
    }

    /**
     * Two separate instances let removeCallbacks cancel one pending schedule without touching the
     * other.
     */
    private val fastCheckTask = CheckRunnable(this, 0)
    private val delayedCheckTask = CheckRunnable(this, 1)

    // TTL cache wyników sondy (żeby nie spamować)
    private val probeCache = ConcurrentHashMap<String, Long>() // network id -> lastOk elapsedRealtime

    @Volatile private var probing = false

    /**
     * Picks a branch from the active network's transport; no active network or null capabilities
     * falls to the empty-field branch, and both branches overwrite lastInfo.
     */
    fun buildNetworkInfo(): NetworkInfo2 {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)
        if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val ipAddress = wifiInfo.ipAddress
            // WifiManager gives the address with the first octet in the low byte, e.g. 0x0101A8C0
            // formats as 192.168.1.1.
            val formattedIp = String.format(
                Locale.getDefault(),
                "%d.%d.%d.%d",
                (ipAddress and 0xff),
                ((ipAddress shr 8) and 0xff),
                ((ipAddress shr 16) and 0xff),
                ((ipAddress shr 24) and 0xff)
            )
            // Drops the quotes Android puts around UTF-8 SSIDs, so "\"Home\"" becomes Home.
            val ssid = wifiInfo.ssid.replace("\"", "")
            // When shouldUseMacAddress is false, the mac field carries the supplicant state name
            // instead of an address.
            val mac = if (shouldUseMacAddress(context))
                wifiInfo.macAddress
            else
                wifiInfo.supplicantState.toString()

            // Matches four dot-separated decimal octets from 0 to 255; the pattern is compiled on
            // every call.
            val matcher = Pattern.compile(
                "^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\$"
            ).matcher(formattedIp)
            val ipVersion = if (matcher.matches()) "IPv4" else if (formattedIp.contains(":")) "IPv6" else ""

            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val currentNetwork = connectivityManager.activeNetwork
            // Re-queries the active network, so isWifi reflects this moment rather than the caps
            // read above.
            val isWifi = currentNetwork != null &&
                    connectivityManager.getNetworkCapabilities(currentNetwork)
                        ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true


            val info = NetworkInfo2(
                wifi = isWifi,
                ip = formattedIp,
                mac = mac,
                ssid = ssid,
                state = getConnectionState(),
                ipVersion = ipVersion
            )
            lastInfo = info
            return info
        } else {
            val info = NetworkInfo2(
                wifi = false,
                ip = "",
                mac = lastInfo?.mac ?: "",
                ssid = "",
                state = getConnectionState(),
                ipVersion = ""
            )
            lastInfo = info
            return info
        }
    }

    // ====== SZYBKI STAN (bez blokowania) ======
    fun getConnectionState(): ConnectionState3 {
        // Answers without network I/O: Wi-Fi counts as internet when VALIDATED or probed
        // successfully within PROBE_TTL_MS; no active network or capabilities gives
        // NO_NETWORK_CONNECTION, any other transport NOT_CONNECTED_TO_WIFI.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val active = cm.activeNetwork ?: return ConnectionState3.NO_NETWORK_CONNECTION
        val caps = cm.getNetworkCapabilities(active) ?: return ConnectionState3.NO_NETWORK_CONNECTION
        return if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            val validated = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            if (validated || wasRecentlyProbed(active)) {
                ConnectionState3.CONNECTED_WIFI_INTERNET
            } else {
                ConnectionState3.CONNECTED_WIFI_NO_INTERNET
            }
        } else {
            ConnectionState3.NOT_CONNECTED_TO_WIFI
        }
    }

    /**
     * Keyed by Network.toString(); entries are written only on success and this class never
     * removes them, so expiry is just the age test, e.g. stored at 10_000 ms it stays fresh until
     * 129_999 ms.
     */
    private fun wasRecentlyProbed(network: Network): Boolean {
        val ts = probeCache[network.toString()] ?: return false
        return SystemClock.elapsedRealtime() - ts < PROBE_TTL_MS
    }

    fun addListener(listener: Callback5) {
        synchronized(listeners) {
            // mutableSetOf keeps insertion order, so re-adding moves an existing listener to the
            // end of the notification order.
            listeners.remove(listener)      // unikaj duplikatu
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Callback5) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    companion object {
        @Volatile private var instance: ConnectivityMonitor? = null

        @JvmStatic
        fun getInstance(): ConnectivityMonitor = instance ?: synchronized(this) {
            instance ?: ConnectivityMonitor(TSApplication.instance).also { instance = it }
        }

        /**
         * Two minutes during which one successful probe lets unvalidated Wi-Fi count as online.
         */
        private const val PROBE_TTL_MS = 120_000L

        // „Sonda” kilku endpointów
        private val PROBE_URLS = listOf(
            "https://www.google.com/generate_204",
            "https://cp.cloudflare.com/generate_204"
        )

        // === helpers do adresów MAC
        @JvmStatic
        fun macAddressOf(name: String): String = try {
            // Returns uppercase colon-separated hex, e.g. bytes 0x0A and 0x1B give 0A:1B; empty
            // when the interface is missing, has no hardware address or the lookup throws
            // SocketException.
            val hardwareAddress = NetworkInterface.getByName(name)?.hardwareAddress
            if (hardwareAddress == null) ""
            else hardwareAddress.joinToString(":") { String.format("%02X", it) }
                .uppercase(Locale.getDefault())
        } catch (_: SocketException) { "" }

        /**
         * Returns the first lowercase hex address of an up, non-loopback, non-virtual interface
         * named eth* or displayed as Ethernet, case-insensitively; any exception or no match gives
         * null.
         */
        @JvmStatic
        fun findEthernetMac(): String? {
            try {
                val en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val nif = en.nextElement()
                    if (!nif.isUp || nif.isLoopback || nif.isVirtual) continue
                    if (!(nif.name.startsWith("eth", true) ||
                                nif.displayName.contains("Ethernet", true))
                    ) continue
                    val hw = nif.hardwareAddress ?: continue
                    val mac = hw.joinToString(":") { "%02x".format(it) }
                    if (mac.isNotEmpty() && mac != "02:00:00:00:00:00") return mac
                }
            } catch (_: Exception) {}
            return null
        }
    }


    /** Szybka weryfikacja – sonduje kolejne adresy, aż któryś zwróci 204. */
    private fun probeAny(network: Network): Boolean {
        // Redirects are off, so a 302 or other redirect is not 204 and counts as failure; an
        // exception fails only the current URL and the loop moves on.
        for (u in PROBE_URLS) {
            val ok = try {
                // Binds the request to this Network rather than the process default.
                val conn = network.openConnection(URL(u)) as HttpURLConnection
                try {
                    conn.connectTimeout = 3000
                    conn.readTimeout = 3000
                    conn.instanceFollowRedirects = false
                    conn.useCaches = false
                    conn.responseCode == 204
                } finally {
                    conn.disconnect()
                }
            } catch (_: Throwable) {
                // próbuj kolejne URL
                false
            }
            if (ok) {
                return true // szybki short-circuit (Google/Cloudflare „generate_204” dają 204)
            }
        }
        return false
    }




    /**
     * Blocks while probing, roughly 12 s at worst from two URLs with 3 s connect and read
     * timeouts; if buildNetworkInfo throws it returns without touching lastResult or listeners.
     */
    fun refresh() {
        // zbuduj wstępny stan (może mieć VALIDATED=no → CONNECTED_WIFI_NO_INTERNET)
        var info = runCatching { buildNetworkInfo() }.getOrNull() ?: return

        // jeśli na Wi-Fi i bez VALIDATED → krótka sonda na tej konkretnie sieci
        if (info.state == ConnectionState3.CONNECTED_WIFI_NO_INTERNET) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork
            // A fresh cached success skips the network call; failures are never cached, so they
            // are retried on every refresh.
            val confirmed = network?.let {
                if (wasRecentlyProbed(it)) true else {
                    val ok = probeAny(it)
                    if (ok) probeCache[it.toString()] = SystemClock.elapsedRealtime()
                    ok
                }
            } == true

            // Promotion changes only state; the other fields are copied unchanged.
            if (confirmed) {
                // promuj do CONNECTED_WIFI_INTERNET
                info = NetworkInfo2(
                    wifi = info.wifi,
                    ip = info.ip,
                    mac = info.mac,
                    state = ConnectionState3.CONNECTED_WIFI_INTERNET,
                    ssid = info.ssid,
                    ipVersion = info.ipVersion
                )
            }
        }

        // Overwrites the unpromoted snapshot buildNetworkInfo stored.
        lastInfo = info
        // Only state, wifi and ip go into the compared value, so a change in ssid or mac alone
        // notifies nobody.
        val channelGroup = Triple(info.state, info.wifi, info.ip)

        // emituj tylko przy zmianie kluczowych pól
        synchronized(this) {
            // Checking and updating under one lock makes two concurrent refreshes with equal
            // results emit once.
            if (channelGroup == lastResult) return
            lastResult = channelGroup
        }

        // powielony snapshot listenerów by uniknąć ConcurrentModification
        val snapshot = synchronized(listeners) { listeners.toList() }
        // Iterating a copy lets listeners add or remove themselves inside accept; runCatching
        // keeps one throwing listener from stopping the rest.
        for (l in snapshot) runCatching { l.accept(info) }
    }


    /** Szybkie pojedyncze sprawdzenie (idempotentne). */
    fun checkNow() {
        // Also cancels a fast task still waiting from scheduleDelayedChecks, so it runs now
        // instead of after 400 ms.
        handler.removeCallbacks(fastCheckTask)
        handler.post(fastCheckTask)
    }

    /** Zaplanuj 2 krótkie odświeżenia (ok. 0,4s i 4s). */
    fun scheduleDelayedChecks() {
        // usuń poprzednie duplikaty
        handler.removeCallbacks(fastCheckTask)

        // po ~400 ms
        handler.postDelayed(fastCheckTask, 400)

        // po ~4 s
        handler.removeCallbacks(delayedCheckTask)
        // Each task is removed before reposting, so a second call 1 s later pushes the checks to
        // 1.4 s and 5 s from the first.
        handler.postDelayed(delayedCheckTask, 4_000)
    }
}

/*
 * UDP discovery for the remote server: listens on DISCOVERY_PORT and answers every probe from a
 * phone on the network with the TV's name, model and control port as JSON, sent back to the
 * probe's address. The socket is kept on the server, which closes it to end the loop; the
 * multicast lock lets broadcasts through on Wi-Fi.
 */
package app.core;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class DiscoveryResponder {
    public static final int DISCOVERY_PORT = 47700;

    private DiscoveryResponder() {
    }

    public static void run(RemoteServer server, ServerSocket control) {
        try {
            WifiManager wifi = (WifiManager) server.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiManager.MulticastLock lock = wifi.createMulticastLock("TSRemoteDiscovery");
                lock.acquire();
                server.setMulticastLock(lock);
            }
        } catch (RuntimeException e) {
            Log.w("TSRemoteServer", "No multicast lock", e);
        }
        try (DatagramSocket socket = new DatagramSocket(null)) {
            socket.setReuseAddress(true);
            socket.setBroadcast(true);
            socket.bind(new InetSocketAddress(DISCOVERY_PORT));
            server.setDiscoverySocket(socket);
            byte[] buffer = new byte[1024];
            while (!socket.isClosed() && !control.isClosed()) {
                DatagramPacket probe = new DatagramPacket(buffer, buffer.length);
                socket.receive(probe);
                byte[] reply = new JSONObject()
                        .put("t", "tv")
                        .put("name", server.getDeviceName())
                        .put("model", Build.MODEL)
                        .put("port", control.getLocalPort())
                        .toString().getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(reply, reply.length, probe.getSocketAddress()));
            }
        } catch (java.io.IOException | JSONException e) {
            // Closing the socket in stopServers ends the loop here.
            Log.i("TSRemoteServer", "Discovery stopped: " + e.getMessage());
        }
    }
}

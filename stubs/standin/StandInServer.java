/*
 * Stand-in for the launcher's server (the real one can't be had here): an HTTPS server on this
 * machine (127.0.0.1, a free port) that answers the paths the program calls from the data files in
 * stubs/standin/data (ContentRoutes). Its certificate is made by the build (target/standin, see
 * pom.xml), and the JVM of the start and the tests trusts it. up() starts it once per JVM and puts
 * its address in the setting tslauncher.server, which the native stand-ins read; configure() hands
 * the same address to the program as the device receives it, in the remote config's stored values
 * ts_api_url and ts_feed_url. With tslauncher.noserver=true (./start --no-server) it stays down and
 * the setting names a port where nothing listens, so the program takes its offline paths.
 */
package standin;

import android.content.Context;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer {
    /** The setting that holds the server's address; the web address is it plus "/web". */
    public static final String SETTING = "tslauncher.server";
    private static StandInServer running;

    final HttpsServer server;
    final File data;
    final String base;
    final String web;

    private StandInServer(File data, File keystore) throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS classes read the EC parameters once, from the first provider that has
        // them: this makes them read the JDK's own before Robolectric puts Conscrypt first.
        tls.createSSLEngine();
        this.data = data;
        this.server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        this.server.setHttpsConfigurator(new HttpsConfigurator(tls));
        this.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        this.base = "https://127.0.0.1:" + this.server.getAddress().getPort();
        this.web = this.base + "/web";
        ContentRoutes.register(this);
        DeviceRoutes.register(server, data);
        this.server.start();
    }

    /**
     * Makes a route; every route of the stand-in is made here. A path ending in "/" takes the
     * paths under it, any other only itself. token: the program calls it with its device token.
     */
    HttpContext context(String path, boolean token, Route handler) {
        HttpContext context = this.server.createContext(path, exchange -> {
            try {
                if (!path.endsWith("/") && !exchange.getRequestURI().getPath().equals(path)) {
                    json(exchange, 404, error("not_found", "No such path"));
                } else {
                    handler.handle(exchange);
                }
            } catch (Exception e) {
                json(exchange, 500, error("server_error", String.valueOf(e)));
            } finally {
                exchange.close();
            }
        });
        if (token) context.getFilters().add(DeviceRoutes.tokenFilter());
        return context;
    }

    /** A route's handler. */
    interface Route {
        void handle(HttpExchange exchange) throws Exception;
    }

    /** Starts the stand-in (once per JVM) unless tslauncher.noserver is true; gives the setting. */
    public static synchronized String up() {
        String address = System.getProperty(SETTING);
        if (address != null) {
            return address;
        }
        try {
            if (Boolean.getBoolean("tslauncher.noserver")) {
                try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                    address = "https://127.0.0.1:" + free.getLocalPort();
                }
            } else {
                running = new StandInServer(
                        new File(System.getProperty("tslauncher.data", "stubs/standin/data")),
                        new File(System.getProperty("tslauncher.keystore", "target/standin/standin.p12")));
                address = running.base;
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: " + e, e);
        }
        System.setProperty(SETTING, address);
        return address;
    }

    /** True when this JVM's stand-in is serving (not after --no-server). */
    public static boolean serving() {
        return !Boolean.getBoolean("tslauncher.noserver") && System.getProperty(SETTING) != null;
    }

    /**
     * Points the program at the stand-in: the remote config values ts_api_url and ts_feed_url,
     * stored as the device stores fetched values (ConfigOwner's "ts_remote_config"). Gives the
     * address.
     */
    public static String configure(Context context) {
        String address = up();
        context.getApplicationContext().getSharedPreferences("ts_remote_config", Context.MODE_PRIVATE).edit()
                .putString("ts_api_url", address)
                .putString("ts_feed_url", address)
                .commit();
        return address;
    }

    /** A data file's text, with {base} and {web} standing for this server's addresses. */
    String text(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(this.data, name).toPath()), StandardCharsets.UTF_8);
        return text.replace("{base}", this.base).replace("{web}", this.web);
    }

    JSONObject readJson(String name) throws IOException, JSONException {
        return new JSONObject(text(name));
    }

    /** Sends the body; a GET's 200 carries an ETag, and a matching If-None-Match gets 304. */
    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (status == 200 && "GET".equals(exchange.getRequestMethod())) {
            String etag;
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(body);
                StringBuilder hex = new StringBuilder("\"");
                for (int i = 0; i < 8; i++) {
                    hex.append(String.format("%02x", digest[i]));
                }
                etag = hex.append('"').toString();
            } catch (Exception e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("ETag", etag);
            if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                exchange.sendResponseHeaders(304, -1);
                return;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void json(HttpExchange exchange, int status, JSONObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The error reply the program reads: ok false, error.code and error.message. */
    static JSONObject error(String code, String message) {
        try {
            return new JSONObject().put("ok", false).put("error", new JSONObject().put("code", code).put("message", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}

/*
 * Stand-in for the launcher's server, its device, sign-in, licence, AI wallpaper and assistant
 * endpoints (the real server can't be had here; the content endpoints are the server's own). State
 * lives in memory while the server runs: the device token each device id registered (tokenFilter
 * answers 401 without one), the coach marks seen, the pending device codes and the signed-in
 * sessions, and the AI wallpapers made today. Sign-in is a plain stand-in: the first poll of a
 * device code is pending, the second signs the device in with a free account of its own. The
 * licence and purchase checks always refuse. An AI wallpaper is one solid colour chosen from the
 * prompt, three a day per account. The assistant knows only the installed apps the request names.
 * Device events, diagnostics, ad events and AI wallpaper reports are printed, one line each.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import javax.imageio.ImageIO;

public final class DeviceRoutes {
    private static final Object LOCK = new Object();
    private static final String DEVICE = "standin.device";
    private static final int DAILY_AI_WALLPAPERS = 3;
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Device token to device id. */
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, Set<String>> coachMarks = new HashMap<>();
    private static final Map<String, DeviceCode> deviceCodes = new HashMap<>();
    /** Device id to the free account that device signs in with. */
    private static final Map<String, Account> accounts = new HashMap<>();
    /** Account access token to its session. */
    private static final Map<String, Session> sessions = new HashMap<>();
    /** AI wallpaper id to its colour. */
    private static final Map<String, Integer> wallpapers = new HashMap<>();
    private static int counter;

    private interface Route {
        void handle(HttpExchange ex, String device) throws IOException;
    }

    private static final class DeviceCode {
        final String device;
        final long expiresAt;
        int polls;

        DeviceCode(String device, long expiresAt) {
            this.device = device;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Account {
        final String uid;
        final String email;
        final String name;
        LocalDate day;
        int used;

        Account(int n) {
            this.uid = "u" + n;
            this.email = "viewer" + n + "@example.com";
            this.name = "Viewer " + n;
        }
    }

    private static final class Session {
        final Account account;
        final String device;

        Session(Account account, String device) {
            this.account = account;
            this.device = device;
        }
    }

    private DeviceRoutes() {
    }

    /** Creates this class's contexts on server; a new server starts with no state. */
    public static void register(HttpServer server, File dataDir) {
        synchronized (LOCK) {
            tokens.clear();
            coachMarks.clear();
            deviceCodes.clear();
            accounts.clear();
            sessions.clear();
            wallpapers.clear();
            counter = 0;
        }
        server.createContext("/v1/devices/register", route(DeviceRoutes::registerDevice));
        // Ad events also come from the feed's address without a device token, and images are
        // fetched by the image loader, so these two go without the token check.
        server.createContext("/v1/ads/event", route(DeviceRoutes::adEvent));
        server.createContext("/ai/wallpapers/", route(DeviceRoutes::aiImage));
        secured(server, "/v1/device/coachmarks", DeviceRoutes::coachMarks);
        secured(server, "/v1/device/events", DeviceRoutes::deviceEvent);
        secured(server, "/v1/diagnostics", DeviceRoutes::diagnostics);
        secured(server, "/v1/auth/device/start", DeviceRoutes::signInStart);
        secured(server, "/v1/auth/device/token", DeviceRoutes::signInToken);
        secured(server, "/v1/auth/device/logout", DeviceRoutes::signOut);
        secured(server, "/v1/account/me", DeviceRoutes::accountMe);
        secured(server, "/v1/pairing/status", DeviceRoutes::pairingStatus);
        secured(server, "/v1/pairing/code", DeviceRoutes::pairingCode);
        secured(server, "/v1/licenses/verify", (ex, device) ->
                send(ex, 403, error("no_license", "No licence for this device")));
        secured(server, "/v1/billing/play/verify", (ex, device) ->
                send(ex, 402, error("purchase_not_found", "No purchase found for this token")));
        secured(server, "/v1/ai/wallpaper", DeviceRoutes::aiWallpaper);
        secured(server, "/v1/ai/wallpaper/report", DeviceRoutes::aiReport);
        secured(server, "/v1/assistant/command", DeviceRoutes::assistantCommand);
        secured(server, "/v1/assistant/audio", DeviceRoutes::assistantAudio);
        secured(server, "/v1/assistant/tts", DeviceRoutes::assistantTts);
    }

    /**
     * Lets a request through only with the bearer token of a registered device; otherwise a 401
     * whose message names the device token, which makes the client register again and retry.
     */
    public static Filter tokenFilter() {
        return new Filter() {
            @Override
            public void doFilter(HttpExchange ex, Chain chain) throws IOException {
                String device;
                synchronized (LOCK) {
                    device = deviceOf(ex);
                }
                if (device == null) {
                    ex.getRequestBody().readAllBytes();
                    send(ex, 401, error("unauthorized", "Missing or unknown device token"));
                    ex.close();
                    return;
                }
                ex.setAttribute(DEVICE, device);
                chain.doFilter(ex);
            }

            @Override
            public String description() {
                return "device token";
            }
        };
    }

    private static void secured(HttpServer server, String path, Route route) {
        server.createContext(path, route(route)).getFilters().add(tokenFilter());
    }

    private static HttpHandler route(Route route) {
        return ex -> {
            try {
                synchronized (LOCK) {
                    route.handle(ex, (String) ex.getAttribute(DEVICE));
                }
            } catch (RuntimeException | IOException e) {
                send(ex, 400, error("bad_request", String.valueOf(e.getMessage())));
            } finally {
                ex.close();
            }
        };
    }

    private static void registerDevice(HttpExchange ex, String unused) throws IOException {
        JsonObject in = json(ex);
        String id = text(in, "deviceId");
        if (id == null || id.isBlank()) {
            send(ex, 400, error("bad_request", "deviceId is missing"));
            return;
        }
        // A device that registers again gets a new token, and its old one stops working.
        tokens.values().remove(id);
        String token = "dt-" + hex(16);
        tokens.put(token, id);
        print("device " + id + " registered (" + text(in, "manufacturer") + " " + text(in, "model") + ")");
        JsonObject out = ok();
        out.addProperty("deviceToken", token);
        send(ex, 200, out);
    }

    private static void coachMarks(HttpExchange ex, String device) throws IOException {
        Set<String> seen = coachMarks.computeIfAbsent(device, k -> new LinkedHashSet<>());
        switch (ex.getRequestMethod()) {
            case "GET":
                break;
            case "POST":
                JsonArray marks = json(ex).getAsJsonArray("seen");
                if (marks != null) {
                    for (JsonElement mark : marks) {
                        seen.add(mark.getAsString());
                    }
                }
                break;
            case "DELETE":
                seen.clear();
                break;
            default:
                send(ex, 405, error("method_not_allowed", ex.getRequestMethod()));
                return;
        }
        JsonObject out = ok();
        JsonArray list = new JsonArray();
        seen.forEach(list::add);
        out.add("seen", list);
        send(ex, 200, out);
    }

    /** Answers how many of the account's other devices heard of the event. */
    private static void deviceEvent(HttpExchange ex, String device) throws IOException {
        JsonObject in = json(ex);
        Session session = session(ex);
        Set<String> others = new HashSet<>();
        if (session != null) {
            for (Session s : sessions.values()) {
                if (s.account == session.account && !s.device.equals(device)) {
                    others.add(s.device);
                }
            }
        }
        print("device event " + in + " from " + device + (session != null ? " (" + session.account.email + ")" : ""));
        JsonObject out = ok();
        out.addProperty("notified", others.size());
        send(ex, 200, out);
    }

    private static void diagnostics(HttpExchange ex, String device) throws IOException {
        JsonObject in = json(ex);
        String code = code(CODE_LETTERS, 6);
        String logs = text(in, "logs");
        print("diagnostics " + code + " from " + device + ": reason " + text(in, "reason") + ", "
                + (logs == null ? 0 : logs.length()) + " characters of logs");
        JsonObject out = ok();
        out.addProperty("code", code);
        send(ex, 200, out);
    }

    private static void adEvent(HttpExchange ex, String unused) throws IOException {
        JsonObject in = json(ex);
        String device = deviceOf(ex);
        print("ad event " + text(in, "event") + " for ad " + text(in, "adId") + (device != null ? " from " + device : ""));
        send(ex, 200, ok());
    }

    private static void signInStart(HttpExchange ex, String device) throws IOException {
        json(ex);
        String deviceCode = hex(20);
        String userCode = code(CODE_LETTERS, 8);
        deviceCodes.put(deviceCode, new DeviceCode(device, System.currentTimeMillis() + 600_000L));
        String page = (ex instanceof HttpsExchange ? "https://" : "http://") + ex.getRequestHeaders().getFirst("Host") + "/activate";
        JsonObject out = ok();
        out.addProperty("deviceCode", deviceCode);
        out.addProperty("userCode", userCode);
        out.addProperty("verificationUri", page);
        out.addProperty("verificationUriComplete", page + "?code=" + userCode);
        out.addProperty("expiresIn", 600);
        out.addProperty("interval", 5);
        send(ex, 200, out);
    }

    /** The first poll of a code is pending; the next signs its device in with the device's account. */
    private static void signInToken(HttpExchange ex, String device) throws IOException {
        String deviceCode = text(json(ex), "deviceCode");
        DeviceCode pending = deviceCode != null ? deviceCodes.get(deviceCode) : null;
        if (pending == null || !pending.device.equals(device) || pending.expiresAt < System.currentTimeMillis()) {
            deviceCodes.remove(deviceCode);
            send(ex, 400, error("expired_token", "The sign-in code has expired"));
            return;
        }
        if (pending.polls++ == 0) {
            send(ex, 400, error("authorization_pending", "Waiting for the code to be confirmed"));
            return;
        }
        deviceCodes.remove(deviceCode);
        Account account = accounts.computeIfAbsent(device, k -> new Account(accounts.size() + 1));
        String accessToken = "at-" + hex(16);
        sessions.put(accessToken, new Session(account, device));
        print("device " + device + " signed in as " + account.email);
        JsonObject out = ok();
        out.addProperty("accessToken", accessToken);
        out.add("account", accountJson(account));
        send(ex, 200, out);
    }

    private static void signOut(HttpExchange ex, String device) throws IOException {
        Session session = session(ex);
        if (session == null) {
            sendSignedOut(ex);
            return;
        }
        sessions.remove(ex.getRequestHeaders().getFirst("X-Account-Token"));
        print("device " + device + " signed out of " + session.account.email);
        send(ex, 200, ok());
    }

    private static void accountMe(HttpExchange ex, String device) throws IOException {
        Session session = session(ex);
        if (session == null) {
            sendSignedOut(ex);
            return;
        }
        Set<String> devices = new HashSet<>();
        for (Session s : sessions.values()) {
            if (s.account == session.account) {
                devices.add(s.device);
            }
        }
        JsonObject account = accountJson(session.account);
        JsonObject limit = new JsonObject();
        limit.addProperty("max", 3);
        limit.addProperty("count", devices.size());
        limit.addProperty("overLimit", devices.size() > 3);
        account.add("deviceLimit", limit);
        JsonObject out = ok();
        out.add("account", account);
        send(ex, 200, out);
    }

    /** The account this device is signed in with, if any. */
    private static void pairingStatus(HttpExchange ex, String device) throws IOException {
        JsonObject out = ok();
        Account account = null;
        for (Session s : sessions.values()) {
            if (s.device.equals(device)) {
                account = s.account;
            }
        }
        if (account != null) {
            out.addProperty("accountEmail", account.email);
            out.add("account", accountJson(account));
        }
        send(ex, 200, out);
    }

    private static void pairingCode(HttpExchange ex, String device) throws IOException {
        json(ex);
        JsonObject out = ok();
        out.addProperty("code", code("0123456789", 6));
        send(ex, 200, out);
    }

    private static void aiWallpaper(HttpExchange ex, String device) throws IOException {
        JsonObject in = json(ex);
        Session session = session(ex);
        if (session == null) {
            sendSignedOut(ex);
            return;
        }
        String prompt = text(in, "prompt");
        if (prompt == null || prompt.isBlank()) {
            send(ex, 400, error("invalid_prompt", "The prompt is empty"));
            return;
        }
        Account account = session.account;
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        if (!today.equals(account.day)) {
            account.day = today;
            account.used = 0;
        }
        if (account.used >= DAILY_AI_WALLPAPERS) {
            JsonObject out = error("quota_exceeded", "Today's AI wallpapers are used up");
            out.addProperty("remaining", 0);
            send(ex, 429, out);
            return;
        }
        account.used++;
        String id = "ai" + (++counter);
        // The hue comes from the prompt and the seed, when one is given.
        String seed = text(in, "seed");
        float hue = Math.floorMod((prompt.trim().toLowerCase(Locale.ROOT) + (seed != null ? "#" + seed : "")).hashCode(), 360) / 360f;
        wallpapers.put(id, Color.HSBtoRGB(hue, 0.55f, 0.65f));
        JsonObject wallpaper = new JsonObject();
        wallpaper.addProperty("id", id);
        wallpaper.addProperty("url", "/ai/wallpapers/" + id + ".png");
        wallpaper.addProperty("title", prompt.trim());
        wallpaper.addProperty("width", WIDTH);
        wallpaper.addProperty("height", HEIGHT);
        JsonObject out = ok();
        out.add("wallpaper", wallpaper);
        out.addProperty("remaining", DAILY_AI_WALLPAPERS - account.used);
        send(ex, 200, out);
    }

    private static void aiReport(HttpExchange ex, String device) throws IOException {
        JsonObject in = json(ex);
        Session session = session(ex);
        if (session == null) {
            sendSignedOut(ex);
            return;
        }
        String id = text(in, "wallpaperId");
        if (id == null || !wallpapers.containsKey(id)) {
            send(ex, 404, error("not_found", "No such wallpaper"));
            return;
        }
        print("AI wallpaper report " + id + " (" + text(in, "reason") + ") from " + session.account.email);
        send(ex, 200, ok());
    }

    private static void aiImage(HttpExchange ex, String unused) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/ai/wallpapers/".length());
        Integer colour = name.endsWith(".png") ? wallpapers.get(name.substring(0, name.length() - 4)) : null;
        if (colour == null) {
            send(ex, 404, error("not_found", "No such image"));
            return;
        }
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    /** Launches the installed app whose label the command names (the longest such label), if any. */
    private static void assistantCommand(HttpExchange ex, String device) throws IOException {
        JsonObject in = json(ex);
        String said = text(in, "text");
        String heard = said == null ? "" : said.toLowerCase(Locale.ROOT);
        JsonObject context = in.getAsJsonObject("context");
        JsonArray apps = context != null ? context.getAsJsonArray("installedApps") : null;
        JsonObject match = null;
        for (JsonElement element : apps != null ? apps : new JsonArray()) {
            JsonObject app = element.getAsJsonObject();
            String label = text(app, "label");
            if (label != null && !label.isBlank() && heard.contains(label.trim().toLowerCase(Locale.ROOT))
                    && (match == null || label.trim().length() > text(match, "label").trim().length())) {
                match = app;
            }
        }
        JsonArray actions = new JsonArray();
        JsonObject out = ok();
        out.addProperty("requestId", "r" + (++counter));
        if (match != null) {
            JsonObject action = new JsonObject();
            action.addProperty("type", "launch_app");
            action.addProperty("package", text(match, "package"));
            action.addProperty("label", text(match, "label"));
            actions.add(action);
            out.addProperty("speech", "Opening " + text(match, "label") + ".");
        } else {
            out.addProperty("speech", "Sorry, I didn't understand \"" + (said == null ? "" : said) + "\".");
        }
        out.add("actions", actions);
        send(ex, 200, out);
    }

    /**
     * There is no speech recognition here: a recording without sound is no speech, one with sound
     * gets an empty transcript and no actions, which the caller hands to its own parser.
     */
    private static void assistantAudio(HttpExchange ex, String device) throws IOException {
        byte[] wav = body(ex);
        ByteBuffer buffer = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int pos = 12;
        while (pos + 8 <= wav.length && !new String(wav, pos, 4, StandardCharsets.US_ASCII).equals("data")) {
            int size = buffer.getInt(pos + 4);
            if (size < 0) {
                break;
            }
            pos += 8 + size + (size & 1);
        }
        int peak = 0;
        for (int i = pos + 8; i + 1 < wav.length; i += 2) {
            peak = Math.max(peak, Math.abs(buffer.getShort(i)));
        }
        if (peak < 1000) {
            send(ex, 422, error("no_speech", "No speech was heard"));
            return;
        }
        JsonObject out = ok();
        out.addProperty("requestId", "r" + (++counter));
        out.addProperty("transcript", "");
        out.addProperty("speech", "Sorry, I didn't understand that.");
        out.add("actions", new JsonArray());
        send(ex, 200, out);
    }

    /** A silent mono 16-bit WAV at 24000 Hz, about as long as the text would take to say. */
    private static void assistantTts(HttpExchange ex, String device) throws IOException {
        String text = text(json(ex), "text");
        if (text == null || text.isBlank()) {
            send(ex, 400, error("bad_request", "text is missing"));
            return;
        }
        int rate = 24000;
        int dataBytes = rate * Math.min(10_000, Math.max(300, text.length() * 60)) / 1000 * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataBytes).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataBytes).put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataBytes);
        send(ex, 200, "audio/wav", wav.array());
    }

    private static String deviceOf(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
    }

    private static Session session(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("X-Account-Token");
        return token != null ? sessions.get(token) : null;
    }

    /** A 401 that signs the account out on the device; its message doesn't name the device token. */
    private static void sendSignedOut(HttpExchange ex) throws IOException {
        JsonObject out = error("unauthorized", "The account session isn't valid");
        JsonObject details = new JsonObject();
        details.addProperty("reason", "signed_out");
        out.getAsJsonObject("error").add("details", details);
        send(ex, 401, out);
    }

    private static JsonObject accountJson(Account account) {
        JsonObject out = new JsonObject();
        out.addProperty("uid", account.uid);
        out.addProperty("email", account.email);
        out.addProperty("name", account.name);
        out.addProperty("plan", "free");
        out.add("entitlements", new JsonArray());
        return out;
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        return in.readAllBytes();
    }

    private static JsonObject json(HttpExchange ex) throws IOException {
        String text = new String(body(ex), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("ok", true);
        return out;
    }

    private static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.addProperty("ok", false);
        out.add("error", error);
        return out;
    }

    private static String hex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder out = new StringBuilder();
        for (byte b : random) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    private static String code(String letters, int length) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < length; i++) {
            out.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        return out.toString();
    }

    private static void print(String line) {
        System.out.println("server: " + line);
    }

    private static void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

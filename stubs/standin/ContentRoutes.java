/*
 * The content routes of the launcher's server stand-in (StandInServer), worked out from the data
 * files in stubs/standin/data: the feed by locale, tier and kids mode, the theme store's categories
 * and pages, the plans, the weather and the device's location from the cities file, the missions
 * (none done, so a claim is refused and nothing unlocks by itself), the assets (wallpaper catalog,
 * packs, standby images, pictures) and the web pages under /web (the voice guide, the trending
 * videos).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ContentRoutes {
    /** Themes per page of /v1/themes. */
    static final int THEME_PAGE = 4;

    private final StandInServer server;

    private ContentRoutes(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        ContentRoutes routes = new ContentRoutes(server);
        server.context("/v1/feed", false, routes::feed);
        server.context("/v1/themes/categories", true, routes::themeCategories);
        server.context("/v1/themes", true, routes::themes);
        server.context("/v1/plans", true, routes::plans);
        server.context("/v1/weather", true, routes::weather);
        server.context("/v1/device/location", true, routes::location);
        server.context("/v1/device/missions", true, routes::missions);
        server.context("/v1/device/missions/", true, routes::claim);
        server.context("/assets/", false, e -> routes.file(e, "assets", e.getRequestURI().getPath().substring("/assets/".length())));
        server.context("/web/", false, routes::page);
    }

    /** The language of a locale tag: "vi-VN" gives "vi". */
    static String language(String locale) {
        String lang = locale == null ? "" : locale.split("[-_]")[0].toLowerCase(Locale.ROOT);
        return lang.isEmpty() ? "en" : lang;
    }

    /** A text that is one string or a map by language: the language's, else English, else any. */
    static String text(Object value, String lang) {
        if (!(value instanceof JSONObject)) {
            return value == null ? null : value.toString();
        }
        JSONObject map = (JSONObject) value;
        if (map.has(lang)) {
            return map.optString(lang);
        }
        if (map.has("en")) {
            return map.optString("en");
        }
        Iterator<String> keys = map.keys();
        return keys.hasNext() ? map.optString(keys.next()) : null;
    }

    private static boolean get(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            return true;
        }
        StandInServer.json(exchange, 405, StandInServer.error("method_not_allowed", exchange.getRequestMethod()));
        return false;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("ok", true);
    }

    // /v1/feed?locale=en-US&tier=mid&kids=0: the hero cards and rows meant for that language, tier
    // and mode, with their texts in the language.
    private void feed(HttpExchange exchange) throws Exception {
        if (!get(exchange)) return;
        Map<String, String> q = StandInServer.query(exchange);
        String lang = language(q.get("locale"));
        String tier = q.getOrDefault("tier", "mid");
        boolean kids = "1".equals(q.get("kids"));
        JSONObject feed = this.server.readJson("feed.json");
        JSONArray rows = new JSONArray();
        JSONArray selected = select(feed.getJSONArray("rows"), lang, tier, kids);
        for (int i = 0; i < selected.length(); i++) {
            JSONObject r = selected.getJSONObject(i);
            r.put("items", select(r.getJSONArray("items"), lang, tier, kids));
            if (r.getJSONArray("items").length() > 0) {
                rows.put(r);
            }
        }
        StandInServer.json(exchange, 200, ok().put("version", feed.optString("version"))
                .put("hero", select(feed.getJSONArray("hero"), lang, tier, kids)).put("rows", rows));
    }

    /**
     * The entries for the language, tier and mode ("locales" and "tiers" list the ones an entry is
     * for, "kids" marks the ones kids mode shows), with their texts in the language.
     */
    private static JSONArray select(JSONArray entries, String lang, String tier, boolean kids) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject e = entries.getJSONObject(i);
            if ((kids && !e.optBoolean("kids")) || !listed(e.optJSONArray("locales"), lang) || !listed(e.optJSONArray("tiers"), tier)) {
                continue;
            }
            e.remove("kids");
            e.remove("locales");
            e.remove("tiers");
            for (String key : new String[] {"title", "subtitle", "description"}) {
                if (e.has(key)) e.put(key, text(e.get(key), lang));
            }
            out.put(e);
        }
        return out;
    }

    private static boolean listed(JSONArray list, String value) {
        if (list == null) return true;
        for (int i = 0; i < list.length(); i++) {
            if (value.equals(list.optString(i))) return true;
        }
        return false;
    }

    // /v1/themes/categories?locale=vi-VN: each category with its name and its number of themes.
    private void themeCategories(HttpExchange exchange) throws Exception {
        if (!get(exchange)) return;
        String lang = language(StandInServer.query(exchange).get("locale"));
        JSONObject data = this.server.readJson("themes.json");
        JSONArray themes = data.getJSONArray("themes");
        JSONArray categories = new JSONArray();
        JSONArray declared = data.getJSONArray("categories");
        for (int i = 0; i < declared.length(); i++) {
            JSONObject c = declared.getJSONObject(i);
            int count = 0;
            for (int j = 0; j < themes.length(); j++) {
                if (c.getString("id").equals(themes.getJSONObject(j).optString("category"))) count++;
            }
            categories.put(new JSONObject().put("id", c.getString("id")).put("name", text(c.opt("name"), lang)).put("count", count));
        }
        StandInServer.json(exchange, 200, ok().put("categories", categories));
    }

    // /v1/themes?page=1&q=nature: the page (from 1) of the themes whose category is q or whose
    // name holds it (all when q is blank).
    private void themes(HttpExchange exchange) throws Exception {
        if (!get(exchange)) return;
        Map<String, String> q = StandInServer.query(exchange);
        String query = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        int page;
        try {
            page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            StandInServer.json(exchange, 400, StandInServer.error("bad_request", "page"));
            return;
        }
        JSONArray themes = this.server.readJson("themes.json").getJSONArray("themes");
        JSONArray matching = new JSONArray();
        for (int i = 0; i < themes.length(); i++) {
            JSONObject t = themes.getJSONObject(i);
            if (query.isEmpty() || t.optString("category").equalsIgnoreCase(query)
                    || t.optString("name").toLowerCase(Locale.ROOT).contains(query)) {
                matching.put(t);
            }
        }
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * THEME_PAGE; i < Math.min(matching.length(), page * THEME_PAGE); i++) {
            items.put(matching.get(i));
        }
        int pageCount = Math.max(1, (matching.length() + THEME_PAGE - 1) / THEME_PAGE);
        StandInServer.json(exchange, 200, ok().put("items", items).put("page", page).put("pageCount", pageCount)
                .put("total", matching.length()));
    }

    // /v1/plans?locale=en-US: the plans with their names and descriptions in the language.
    private void plans(HttpExchange exchange) throws Exception {
        if (!get(exchange)) return;
        String lang = language(StandInServer.query(exchange).get("locale"));
        JSONArray plans = this.server.readJson("plans.json").getJSONArray("plans");
        for (int i = 0; i < plans.length(); i++) {
            JSONObject p = plans.getJSONObject(i);
            for (String key : new String[] {"name", "description"}) {
                if (p.has(key)) p.put(key, text(p.get(key), lang));
            }
        }
        StandInServer.json(exchange, 200, ok().put("plans", plans));
    }

    private JSONArray cities() throws IOException, JSONException {
        return this.server.readJson("cities.json").getJSONArray("cities");
    }

    /** The city nearest to the position. */
    private static JSONObject nearest(JSONArray cities, double lat, double lon) throws JSONException {
        JSONObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < cities.length(); i++) {
            JSONObject c = cities.getJSONObject(i);
            double dLat = c.getDouble("lat") - lat;
            double dLon = (c.getDouble("lon") - lon) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = c;
            }
        }
        return best;
    }

    // /v1/weather?city=hanoi&lang=vi or ?lat=..&lon=..&lang=..: the reading of that city, of the
    // city nearest the position, or, with neither, of the server's own pick (the first city).
    private void weather(HttpExchange exchange) throws Exception {
        if (!get(exchange)) return;
        Map<String, String> q = StandInServer.query(exchange);
        String lang = language(q.get("lang"));
        JSONArray cities = cities();
        JSONObject city = cities.getJSONObject(0);
        if (q.containsKey("city")) {
            city = null;
            for (int i = 0; i < cities.length(); i++) {
                if (cities.getJSONObject(i).getString("id").equals(q.get("city"))) city = cities.getJSONObject(i);
            }
            if (city == null) {
                StandInServer.json(exchange, 404, StandInServer.error("unknown_city", "No such city: " + q.get("city")));
                return;
            }
        } else if (q.containsKey("lat") && q.containsKey("lon")) {
            try {
                city = nearest(cities, Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lon")));
            } catch (NumberFormatException e) {
                StandInServer.json(exchange, 400, StandInServer.error("bad_request", "lat/lon"));
                return;
            }
        }
        JSONObject reading = city.getJSONObject("weather");
        JSONObject weather = new JSONObject().put("location", text(city.get("name"), lang))
                .put("temp", reading.getDouble("temp")).put("high", reading.getDouble("high")).put("low", reading.getDouble("low"))
                .put("condition", reading.getString("condition")).put("icon", reading.getString("icon"))
                .put("description", text(reading.get("description"), lang));
        StandInServer.json(exchange, 200, ok().put("weather", weather));
    }

    // GET /v1/device/location: where the server places the device (its own pick, the first city);
    // POST {lat, lon, accuracyM}: the device's position with the city nearest to it.
    private void location(HttpExchange exchange) throws Exception {
        JSONArray cities = cities();
        JSONObject location;
        JSONObject city;
        if ("POST".equals(exchange.getRequestMethod())) {
            JSONObject body;
            try {
                body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                double lat = body.getDouble("lat");
                double lon = body.getDouble("lon");
                city = nearest(cities, lat, lon);
                location = new JSONObject().put("lat", lat).put("lon", lon).put("source", "tv");
            } catch (JSONException e) {
                StandInServer.json(exchange, 400, StandInServer.error("bad_request", "lat and lon are needed"));
                return;
            }
        } else if (get(exchange)) {
            city = cities.getJSONObject(0);
            location = new JSONObject().put("lat", city.getDouble("lat")).put("lon", city.getDouble("lon")).put("source", "ip");
        } else {
            return;
        }
        location.put("city", new JSONObject().put("id", city.getString("id"))
                .put("name", text(city.get("name"), "vi")).put("nameEn", text(city.get("name"), "en")));
        StandInServer.json(exchange, 200, ok().put("location", location));
    }

    /** The missions reply: none done (nothing reports a watched ad here), so nothing is unlocked. */
    private JSONObject missionState(HttpExchange exchange, boolean kids) throws IOException, JSONException {
        JSONObject data = this.server.readJson("missions.json");
        JSONArray missions = new JSONArray();
        JSONArray all = data.getJSONArray("missions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject m = all.getJSONObject(i);
            if (kids && !m.optBoolean("kids")) continue;
            m.remove("kids");
            m.put("done", 0);
            missions.put(m);
        }
        return ok().put("signedIn", exchange.getRequestHeaders().containsKey("X-Account-Token")).put("tier", "free")
                .put("unlocks", new JSONObject().put("themes", new JSONArray()).put("layouts", new JSONArray()))
                .put("lockedLayouts", data.getJSONArray("lockedLayouts")).put("missions", missions);
    }

    // GET /v1/device/missions[?kids=1]
    private void missions(HttpExchange exchange) throws Exception {
        if (!get(exchange)) return;
        StandInServer.json(exchange, 200, missionState(exchange, "1".equals(StandInServer.query(exchange).get("kids"))));
    }

    // POST /v1/device/missions/{id}/claim: needs the account; a mission not done (here none is) is
    // refused.
    private void claim(HttpExchange exchange) throws Exception {
        String[] parts = exchange.getRequestURI().getPath().substring("/v1/device/missions/".length()).split("/");
        if (parts.length != 2 || !parts[1].equals("claim")) {
            StandInServer.json(exchange, 404, StandInServer.error("not_found", "No such path"));
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.json(exchange, 405, StandInServer.error("method_not_allowed", exchange.getRequestMethod()));
            return;
        }
        if (!exchange.getRequestHeaders().containsKey("X-Account-Token")) {
            StandInServer.json(exchange, 401, StandInServer.error("account_required", "Sign in to claim a reward"));
            return;
        }
        JSONArray missions = missionState(exchange, false).getJSONArray("missions");
        for (int i = 0; i < missions.length(); i++) {
            if (missions.getJSONObject(i).getString("id").equals(parts[0])) {
                StandInServer.json(exchange, 409, StandInServer.error("not_done", "The mission isn't done yet"));
                return;
            }
        }
        StandInServer.json(exchange, 404, StandInServer.error("not_found", "No such mission: " + parts[0]));
    }

    // /web/[locale/]path/: the page data/web/path/index.html (the locale part picks no other page).
    private void page(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath().substring("/web/".length());
        String[] segments = path.split("/", 2);
        if (segments.length == 2 && segments[0].matches("[a-z]{2}(-[A-Z]{2})?")) {
            path = segments[1];
        }
        file(exchange, "web", (path.isEmpty() || path.endsWith("/") ? path : path + "/") + "index.html");
    }

    /** A file under data/folder: JSON and HTML with this server's addresses filled in. */
    private void file(HttpExchange exchange, String folder, String path) throws Exception {
        if (!get(exchange)) return;
        File root = new File(this.server.data, folder).getCanonicalFile();
        File file = new File(root, path).getCanonicalFile();
        if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
            StandInServer.json(exchange, 404, StandInServer.error("not_found", "No such file: " + path));
            return;
        }
        String name = file.getName();
        String relative = folder + "/" + root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        if (name.endsWith(".json") || name.endsWith(".html")) {
            StandInServer.send(exchange, 200, name.endsWith(".json") ? "application/json; charset=utf-8" : "text/html; charset=utf-8",
                    this.server.text(relative).getBytes(StandardCharsets.UTF_8));
        } else {
            StandInServer.send(exchange, 200, name.endsWith(".webp") ? "image/webp" : "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }
}

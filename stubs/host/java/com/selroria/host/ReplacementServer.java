// Stand-in for the app's REST server (and booking page), for running the app here: the HTTP server and the JSON API.
package com.selroria.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Serves the app's API under http://127.0.0.1:PORT/ (v1/, v2/, v3/ and token), plus images, menus, pages and the booking page. */
public final class ReplacementServer {

    public static final int DEFAULT_PORT = 8765;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final ServerData data;
    private final HttpServer server;
    private final ExecutorService executor;
    private final WebPages pages = new WebPages(this);
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();

    private ReplacementServer(ServerData data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the port (0 picks a free one) with a fresh copy of server-data.json from the class path. */
    public static ReplacementServer start(int port) throws IOException {
        try (InputStream in = ReplacementServer.class.getResourceAsStream("/server-data.json")) {
            if (in == null) throw new IOException("server-data.json is not on the class path");
            ReplacementServer s = new ReplacementServer(ServerData.load(in), port);
            s.server.start();
            return s;
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Replacement server listening on http://127.0.0.1:" + s.port() + "/");
    }

    // ---- HTTP plumbing ----

    static final class Request {
        final HttpExchange exchange;
        final String method, path;
        final Map<String, List<String>> query;
        final byte[] body;
        Matcher match;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod().toUpperCase();
            path = exchange.getRequestURI().getRawPath();
            query = parseForm(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) { body = in.readAllBytes(); }
        }

        String param(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** Values of a repeated parameter (also accepting "name[]" and comma-separated values). */
        List<String> params(String name) {
            List<String> result = new ArrayList<>();
            for (String key : new String[]{name, name + "[]"}) {
                for (String v : query.getOrDefault(key, List.of())) {
                    for (String part : v.split(",")) if (!part.trim().isEmpty()) result.add(part.trim());
                }
            }
            return result;
        }

        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        String group(int i) { return URLDecoder.decode(match.group(i), StandardCharsets.UTF_8); }

        String baseUrl() {
            String host = header("Host");
            return "http://" + (host == null ? "127.0.0.1:" + exchange.getLocalAddress().getPort() : host);
        }
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        if (status == 204 || body == null) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        }
        ex.close();
    }

    static void json(Request req, int status, JsonElement body) throws IOException {
        send(req.exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void error(Request req, int status, String message) throws IOException {
        json(req, status, obj("status", status, "message", message));
    }

    /** Builds a JSON object from name/value pairs; values go through Gson, nulls stay as JSON null. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private interface Handler { void handle(Request req) throws IOException; }

    private final List<Object[]> routes = List.of(
            route("POST", "/token", this::token),
            route("GET", "/v3/appsettings/([^/]+)", this::appSettings),
            route("GET", "/v3/content/campaigns/([^/]+)", this::campaign),
            route("GET", "/v3/content/search", this::search),
            route("GET", "/v3/content/suggestions", this::suggestions),
            route("GET", "/v3/content/regions/([^/]+)", this::region),
            route("GET", "/v3/content/details/([^/]+)", this::details),
            route("GET", "/v1/restaurant/([^/]+)/availability", this::liveAvailability),
            route("GET", "/v1/restaurant/([^/]+)/availabilitysettings", this::availabilitySettings),
            route("POST", "/v1/availability", req -> mras(req, false)),
            route("POST", "/v1/stardeals/availability", req -> mras(req, true)),
            route("GET", "/v2/bookings", this::bookings),
            route("POST", "/v2/bookings/([^/]+)", this::cancelBooking),
            route("GET", "/images/(.+)", req -> pages.image(req)),
            route("GET", "/menus/(offer|restaurant)-([^/]+)\\.pdf", req -> pages.menu(req)),
            route("GET", "/pages/([^/]+)", req -> pages.infoPage(req)),
            route("GET", "(?i)/mobile/?", req -> pages.bookingPage(req)),
            route("GET|POST", "(?i)/mobile/book", req -> pages.submitBooking(req)),
            route("GET", "(?i)/mobile/bdacallback", req -> pages.callbackPage(req)));

    private static Object[] route(String methods, String regex, Handler h) {
        return new Object[]{methods, Pattern.compile(regex), h};
    }

    /** While true the server is down: it closes each connection without an answer. */
    public volatile boolean down;

    private void handle(HttpExchange exchange) throws IOException {
        if (down) {
            exchange.close();
            return;
        }
        try {
            Request req = new Request(exchange);
            boolean pathKnown = false;
            for (Object[] r : routes) {
                Matcher m = ((Pattern) r[1]).matcher(req.path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!req.method.matches((String) r[0])) continue;
                req.match = m;
                if (req.path.matches("/v[123]/.*") && !authorized(req)) return;
                ((Handler) r[2]).handle(req);
                return;
            }
            error(req, pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "No such resource: " + req.path);
        } catch (java.time.DateTimeException | IllegalArgumentException | IndexOutOfBoundsException e) {
            byte[] body = GSON.toJson(obj("status", 400, "message", "Bad parameter: " + e.getMessage())).getBytes(StandardCharsets.UTF_8);
            send(exchange, 400, "application/json; charset=utf-8", body);
        } catch (Exception e) {
            e.printStackTrace();
            byte[] body = GSON.toJson(obj("status", 500, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            send(exchange, 500, "application/json; charset=utf-8", body);
        }
    }

    /** Every API call carries x-api-key; a bearer token, when sent, must be one this server issued and still valid. */
    private boolean authorized(Request req) throws IOException {
        String key = req.header("x-api-key");
        if (key == null || key.trim().isEmpty()) {
            error(req, 401, "Missing x-api-key header");
            return false;
        }
        String auth = req.header("Authorization");
        if (auth != null && auth.toLowerCase().startsWith("bearer ")) {
            Long expiry = tokens.get(auth.substring(7).trim());
            if (expiry == null || expiry < System.currentTimeMillis()) {
                error(req, 401, "Invalid or expired access token");
                return false;
            }
        }
        return true;
    }

    // ---- API ----

    private void token(Request req) throws IOException {
        Map<String, List<String>> form = parseForm(new String(req.body, StandardCharsets.UTF_8));
        String grant = req.param("grant_type") != null ? req.param("grant_type")
                : form.getOrDefault("grant_type", List.of("")).get(0);
        if (!"client_credentials".equals(grant)) {
            json(req, 400, obj("error", "unsupported_grant_type"));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis() + data.rules.tokenSeconds * 1000L);
        json(req, 200, obj("access_token", token, "token_type", "Bearer", "expires_in", data.rules.tokenSeconds));
    }

    private void appSettings(Request req) throws IOException {
        ServerData.App app = data.app(req.group(1));
        if (app == null) {
            error(req, 404, "Unknown app " + req.group(1));
            return;
        }
        String lang = req.param("languageCode");
        JsonObject update = null;
        if (app.forceUpdateInfo != null) {
            List<JsonObject> content = new ArrayList<>();
            Map<String, JsonObject> texts = app.forceUpdateInfo.localizedContent;
            JsonObject chosen = ServerData.localized(texts, lang);
            if (chosen != null) {
                String code = texts.entrySet().stream().filter(e -> e.getValue() == chosen).map(Map.Entry::getKey).findFirst().orElse("en");
                content.add(obj("languageCode", code, "content", chosen));
            }
            update = obj("url", app.forceUpdateInfo.url, "versions", app.forceUpdateInfo.versions, "localizedContent", array(content));
        }
        List<JsonObject> campaigns = new ArrayList<>();
        for (String id : ServerData.list(app.campaigns)) {
            ServerData.Campaign c = data.campaign(id);
            if (c != null) campaigns.add(obj("id", c.id, "title", ServerData.localized(c.title, lang)));
        }
        json(req, 200, obj("forceAppUpdate", app.forceAppUpdate, "forceUpdateInfo", update, "id", app.id, "vendor", app.vendor,
                "michelinGuide", app.michelinGuide, "discovery", obj("campaigns", array(campaigns))));
    }

    private void campaign(Request req) throws IOException {
        ServerData.Campaign c = data.campaign(req.group(1));
        if (c == null) {
            error(req, 404, "Unknown campaign " + req.group(1));
            return;
        }
        String lang = req.param("languageCode");
        String title = ServerData.localized(c.title, lang), description = ServerData.localized(c.description, lang);
        JsonObject mras = null;
        if (c.mras != null) {
            int minute = ServerData.minutes(c.mras.get("time").getAsString());
            LocalDateTime when = LocalDate.now().atTime(ServerData.minutesToTime(minute));
            if (when.isBefore(LocalDateTime.now().plusMinutes(data.rules.minNoticeMinutes))) when = when.plusDays(1);
            mras = obj("isEnabled", c.mras.get("isEnabled").getAsBoolean(), "covers", c.mras.get("covers").getAsString(),
                    "dateTime", when.format(ServerData.DATE_TIME), "dateOptionsCount", c.mras.get("dateOptionsCount").getAsString());
        }
        json(req, 200, obj("id", c.id, "title", title, "description", description,
                "heroImage", req.baseUrl() + "/images/" + c.heroImage + "?name=" + c.heroImage + "&width=1080&height=540",
                "metaTitle", title, "metaDescription", description,
                "awardIds", ServerData.list(c.awardIds), "cuisineIds", ServerData.list(c.cuisineIds), "styleIds", ServerData.list(c.styleIds),
                "marketingCategoryIds", ServerData.list(c.marketingCategoryIds), "brandIds", ServerData.list(c.brandIds),
                "location", c.location, "mras", mras));
    }

    private static boolean anyOf(List<String> wanted, List<String> have) {
        return wanted.isEmpty() || ServerData.list(have).stream().anyMatch(wanted::contains);
    }

    private void search(Request req) throws IOException {
        if (req.param("latitude") == null || req.param("longitude") == null) {
            error(req, 400, "latitude and longitude are required");
            return;
        }
        double lat = Double.parseDouble(req.param("latitude")), lng = Double.parseDouble(req.param("longitude"));
        int radius = intParam(req, "radius", 10000), page = Math.max(1, intParam(req, "page", 1));
        int perPage = Math.max(1, intParam(req, "perPage", 20)), covers = intParam(req, "covers", 0);
        LocalDateTime dateTime = null;
        if (req.param("dateTime") != null && !req.param("dateTime").isEmpty()) {
            dateTime = LocalDateTime.parse(req.param("dateTime").substring(0, 16) + ":00", ServerData.DATE_TIME);
        }
        List<String> cuisineIds = req.params("cuisineIds"), categories = req.params("marketingCategoryIds");
        List<String> awards = req.params("awardIds"), brands = req.params("brandIds"), styles = req.params("styleIds");

        List<ServerData.Restaurant> inArea = new ArrayList<>();
        Map<String, Double> distance = new LinkedHashMap<>();
        for (ServerData.Restaurant r : data.restaurants) {
            double d = ServerData.distanceMetres(lat, lng, r.latitude, r.longitude);
            if (d > radius || !anyOf(awards, r.awardIds) || !anyOf(brands, r.brandIds) || !anyOf(styles, r.styleIds)
                    || (!categories.isEmpty() && !data.hasCategory(r, categories))) continue;
            inArea.add(r);
            distance.put(r.id, d);
        }
        Map<String, int[]> cuisineCounts = new LinkedHashMap<>(), regionCounts = new LinkedHashMap<>();
        for (ServerData.Restaurant r : inArea) {
            for (String c : ServerData.list(r.cuisineIds)) cuisineCounts.computeIfAbsent(c, k -> new int[1])[0]++;
        }
        List<ServerData.Restaurant> matches = new ArrayList<>();
        for (ServerData.Restaurant r : inArea) {
            if (!anyOf(cuisineIds, r.cuisineIds)) continue;
            matches.add(r);
            if (r.regionId != null) regionCounts.computeIfAbsent(r.regionId, k -> new int[1])[0]++;
        }
        matches.sort(Comparator.comparing(r -> distance.get(r.id)));

        List<JsonObject> items = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < Math.min(matches.size(), page * perPage); i++) {
            items.add(item(req, matches.get(i), distance.get(matches.get(i).id), covers, dateTime));
        }
        List<JsonObject> cuisines = new ArrayList<>(), regions = new ArrayList<>();
        cuisineCounts.forEach((id, n) -> cuisines.add(obj("count", n[0], "id", id, "name", data.cuisineName(id))));
        cuisines.sort(Comparator.comparing(o -> o.get("name").getAsString()));
        regionCounts.forEach((id, n) -> regions.add(obj("count", n[0], "id", id, "name", data.region(id).name)));
        JsonObject next = page * perPage < matches.size() ? obj("page", page + 1, "perPage", perPage) : null;
        json(req, 200, obj("items", array(items),
                "metaData", obj("counts", obj("cuisines", array(cuisines), "regionTags", array(regions))),
                "pagination", obj("next", next, "totalCount", matches.size())));
    }

    private static int intParam(Request req, String name, int fallback) {
        String v = req.param(name);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    private String menuUrl(Request req, String kind, String id, List<String> menu) {
        return ServerData.list(menu).isEmpty() ? null : req.baseUrl() + "/menus/" + kind + "-" + id + ".pdf";
    }

    private JsonObject item(Request req, ServerData.Restaurant r, double distance, int covers, LocalDateTime dateTime) {
        ServerData.City city = data.city(r.city);
        ServerData.Offer top = data.topOffer(r);
        JsonObject availability;
        if (covers > 0 && dateTime != null && r.onlineBooking) {
            int minute = dateTime.getHour() * 60 + dateTime.getMinute(), window = data.rules.searchWindowMinutes;
            List<JsonObject> slots = new ArrayList<>();
            boolean forTop = false;
            for (ServerData.Slot s : data.slots(r, dateTime.toLocalDate(), minute - window, minute + window, covers, null, false)) {
                slots.add(obj("dateTime", s.time.format(ServerData.DATE_TIME), "session", s.session, "hasOffers", !s.offers.isEmpty()));
                forTop |= s.offers.contains(top);
            }
            availability = obj("covers", covers, "forTopOffer", forTop, "mrasEnabled", true, "timeSlots", array(slots));
        } else {
            availability = obj("covers", covers, "forTopOffer", false, "mrasEnabled", false, "timeSlots", new JsonArray());
        }
        List<JsonObject> images = new ArrayList<>();
        for (String f : ServerData.list(r.images)) {
            images.add(obj("alt", r.name, "filename", f, "height", 480, "id", f.replaceFirst("\\.[^.]+$", ""),
                    "location", req.baseUrl() + "/images/" + f, "width", 640));
        }
        JsonObject ratings = new JsonObject();
        for (String k : new String[]{"ambience", "booking", "drinks", "food", "location", "service", "valueForMoney"}) {
            ratings.addProperty(k, (int) Math.round(r.ratings.getOrDefault(k, 0.0)));
        }
        ratings.addProperty("overall", r.ratings.getOrDefault("overall", 0.0));
        List<String> cuisineNames = new ArrayList<>();
        ServerData.list(r.cuisineIds).forEach(id -> cuisineNames.add(data.cuisineName(id)));
        JsonObject topOffer = top == null ? null : obj("name", top.name, "description", top.description, "id", top.id,
                "isStarDeal", top.isStarDeal, "menu", menuUrl(req, "offer", top.id, top.menu));
        return obj("availability", availability, "awards", ServerData.list(r.awardIds), "city", city.name, "country", city.country,
                "countryCode", city.countryCode, "county", city.county, "cuisines", cuisineNames, "distance", (int) Math.round(distance),
                "geolocation", obj("latitude", r.latitude, "longitude", r.longitude), "id", r.id, "images", array(images), "name", r.name,
                "offersSummary", obj("count", ServerData.list(r.offers).size(), "topOffer", topOffer), "postcode", r.postcode,
                "reviewsSummary", obj("ratings", ratings, "recommendedPercent", r.recommendedPercent, "reviewCount", r.reviewCount),
                "street", r.street, "styles", ServerData.list(r.styleIds), "urlName", urlName(r));
    }

    static String urlName(ServerData.Restaurant r) {
        return ServerData.fold(r.name).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    private void suggestions(Request req) throws IOException {
        String text = req.param("freeText");
        if (text == null || text.trim().isEmpty()) {
            error(req, 400, "freeText is required");
            return;
        }
        String needle = ServerData.fold(text.trim());
        int max = data.rules.maxSuggestions;
        List<ServerData.Restaurant> restaurants = new ArrayList<>();
        for (ServerData.Restaurant r : data.restaurants) if (ServerData.fold(r.name).contains(needle)) restaurants.add(r);
        restaurants.sort(Comparator.comparing((ServerData.Restaurant r) -> !ServerData.fold(r.name).startsWith(needle)).thenComparing(r -> r.name));
        List<ServerData.Region> regions = new ArrayList<>();
        for (ServerData.City c : data.cities) for (ServerData.Region g : c.regions) if (ServerData.fold(g.name).contains(needle)) regions.add(g);
        regions.sort(Comparator.comparing((ServerData.Region g) -> !ServerData.fold(g.name).startsWith(needle)).thenComparing(g -> g.name));
        List<JsonObject> restaurantItems = new ArrayList<>(), regionItems = new ArrayList<>();
        for (ServerData.Restaurant r : restaurants.subList(0, Math.min(max, restaurants.size()))) {
            ServerData.City city = data.city(r.city);
            restaurantItems.add(obj("name", r.name, "id", r.id, "city", city.name, "country", city.country, "countryCode", city.countryCode));
        }
        for (ServerData.Region g : regions.subList(0, Math.min(max, regions.size()))) regionItems.add(obj("name", g.name, "id", g.id));
        json(req, 200, obj("restaurantSuggestions", obj("items", array(restaurantItems)), "regionSuggestions", obj("items", array(regionItems))));
    }

    private void region(Request req) throws IOException {
        ServerData.Region g = data.region(req.group(1));
        if (g == null) {
            error(req, 404, "Unknown region " + req.group(1));
            return;
        }
        json(req, 200, obj("id", g.id, "name", g.name, "latitude", g.latitude, "longitude", g.longitude, "radius", g.radius, "title", g.title));
    }

    private void details(Request req) throws IOException {
        ServerData.Restaurant r = data.restaurant(req.group(1));
        if (r == null) {
            error(req, 404, "Unknown restaurant " + req.group(1));
            return;
        }
        String lang = req.param("languageCode");
        ServerData.City city = data.city(r.city);
        List<String> paragraphs = ServerData.localized(r.description, lang);
        List<JsonObject> offers = new ArrayList<>(), images = new ArrayList<>(), nearby = new ArrayList<>();
        for (ServerData.Offer o : ServerData.list(r.offers)) {
            offers.add(obj("id", o.id, "name", o.name, "description", o.description, "menuUrl", menuUrl(req, "offer", o.id, o.menu), "isStarDeal", o.isStarDeal));
        }
        for (String f : ServerData.list(r.images)) images.add(obj("id", f.replaceFirst("\\.[^.]+$", ""), "filename", f));
        StringBuilder hours = new StringBuilder();
        String[] dayNames = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
        for (java.time.DayOfWeek day : java.time.DayOfWeek.values()) {
            List<String> ranges = new ArrayList<>();
            for (int[] p : data.periods(r, day)) ranges.add(ServerData.minutesToTime(p[0]) + "-" + ServerData.minutesToTime(p[1]));
            if (hours.length() > 0) hours.append("<br/>");
            hours.append(dayNames[day.getValue() - 1]).append(": ").append(ranges.isEmpty() ? "Closed" : String.join(", ", ranges));
        }
        List<ServerData.Restaurant> others = new ArrayList<>(data.restaurants);
        others.removeIf(o -> o == r || !o.city.equals(r.city));
        others.sort(Comparator.comparingDouble(o -> ServerData.distanceMetres(r.latitude, r.longitude, o.latitude, o.longitude)));
        for (ServerData.Restaurant o : others.subList(0, Math.min(3, others.size()))) {
            String image = ServerData.list(o.images).isEmpty() ? null : o.images.get(0);
            nearby.add(obj("image", image == null ? null : obj("id", image.replaceFirst("\\.[^.]+$", ""), "filename", image),
                    "urlName", urlName(o), "distance", (int) Math.round(ServerData.distanceMetres(r.latitude, r.longitude, o.latitude, o.longitude)),
                    "reviewCount", o.reviewCount, "countryCode", city.countryCode, "pageRoutes", pageRoutes(o), "name", o.name,
                    "rating", o.ratings.getOrDefault("overall", 0.0), "cuisine", data.cuisineName(o.cuisineIds.get(0)), "id", o.id));
        }
        JsonObject ratings = new JsonObject();
        for (String k : new String[]{"booking", "ambience", "service", "drinks", "valueForMoney", "overall", "location", "food"}) {
            ratings.addProperty(k, r.ratings.getOrDefault(k, 0.0));
        }
        List<String> cuisineNames = new ArrayList<>();
        ServerData.list(r.cuisineIds).forEach(id -> cuisineNames.add(data.cuisineName(id)));
        double overall = r.ratings.getOrDefault("overall", 0.0);
        json(req, 200, obj("country", city.country, "urlName", urlName(r), "city", city.name, "pageRoutes", pageRoutes(r), "county", city.county,
                "rating", obj("average", overall, "reviewCount", r.reviewCount), "descriptionParagraphs", paragraphs,
                "metaData", obj("title", r.name + ", " + city.name, "description", paragraphs == null || paragraphs.isEmpty() ? null : paragraphs.get(0)),
                "street", r.street, "countryCode", city.countryCode, "id", r.id,
                "reviewsSummary", obj("reviewCount", r.reviewCount, "ratings", ratings, "recommendedPercent", r.recommendedPercent,
                        "recommendedCategories", new JsonArray(), "topReview", r.topReview),
                "offers", array(offers), "website", null, "images", array(images), "postcode", r.postcode, "cuisines", cuisineNames,
                "phoneNumber", r.phone, "isBookable", r.onlineBooking, "menuUrl", menuUrl(req, "restaurant", r.id, r.menu),
                "awards", ServerData.list(r.awardIds), "name", r.name, "openingHours", hours.toString(), "styles", ServerData.list(r.styleIds),
                "pricing", obj("averageMealSpend", obj("amount", r.averageMealSpend, "currency", city.currency),
                        "averageMain", obj("amount", r.averageMain, "currency", city.currency)),
                "nearbyRestaurants", array(nearby), "geolocation", obj("latitude", r.latitude, "longitude", r.longitude)));
    }

    private static JsonObject pageRoutes(ServerData.Restaurant r) {
        JsonObject routes = new JsonObject();
        for (String lang : new String[]{"en-GB", "de-DE", "en-US", "fi-FI", "sv-SE", "nb-NO", "es-ES"}) {
            routes.addProperty(lang, "/" + lang + "/restaurant/" + urlName(r));
        }
        return routes;
    }

    /** A SlotsAvailabilityResult: slots grouped by session in one area, each with the offers that apply. */
    private JsonObject availabilityResult(String id, ServerData.Restaurant r, List<ServerData.Slot> slots) {
        Map<String, List<JsonObject>> bySession = new LinkedHashMap<>();
        for (ServerData.Slot s : slots) {
            List<JsonObject> offers = new ArrayList<>();
            for (ServerData.Offer o : s.offers) offers.add(obj("id", o.id, "name", o.name, "order", String.valueOf(r.offers.indexOf(o) + 1)));
            bySession.computeIfAbsent(s.session, k -> new ArrayList<>())
                    .add(obj("time", obj("local", s.time.format(ServerData.DATE_TIME)), "offers", array(offers)));
        }
        List<JsonObject> sessions = new ArrayList<>();
        bySession.forEach((name, list) -> sessions.add(obj("name", name, "slots", array(list))));
        JsonArray areas = new JsonArray();
        if (!sessions.isEmpty()) areas.add(obj("sessions", array(sessions)));
        return obj("id", id, "availabilityResult", slots.isEmpty() ? "NO" : "YES", "areas", areas);
    }

    private void liveAvailability(Request req) throws IOException {
        ServerData.Restaurant r = data.restaurant(req.group(1));
        if (r == null) {
            error(req, 404, "Unknown restaurant " + req.group(1));
            return;
        }
        if (req.param("date") == null || req.param("partySize") == null) {
            error(req, 400, "date and partySize are required");
            return;
        }
        int from = req.param("timeFrom") == null ? 0 : ServerData.minutes(req.param("timeFrom"));
        int to = req.param("timeTo") == null ? 24 * 60 - 1 : ServerData.minutes(req.param("timeTo"));
        List<ServerData.Slot> slots = data.slots(r, LocalDate.parse(req.param("date")), from, to,
                Integer.parseInt(req.param("partySize")), req.param("offerId"), false);
        json(req, 200, availabilityResult(r.id, r, slots));
    }

    private void availabilitySettings(Request req) throws IOException {
        ServerData.Restaurant r = data.restaurant(req.group(1));
        if (r == null) {
            error(req, 404, "Unknown restaurant " + req.group(1));
            return;
        }
        LocalDate from = req.param("fromDate") == null ? LocalDate.now() : LocalDate.parse(req.param("fromDate"));
        LocalDate to = req.param("toDate") == null ? from.plusDays(r.daysInAdvance) : LocalDate.parse(req.param("toDate"));
        List<String> excluded = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to) && excluded.size() < 400; d = d.plusDays(1)) {
            if (data.isClosed(r, d)) excluded.add(d + "T00:00:00");
        }
        json(req, 200, obj("availabilitySettings", obj("minPartySize", r.minPartySize, "maxPartySize", r.maxPartySize,
                "daysInAdvance", r.daysInAdvance, "acceptsSpecialRequests", true, "excludedDates", excluded)));
    }

    private void mras(Request req, boolean starDeals) throws IOException {
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            error(req, 400, "Body must be a JSON object");
            return;
        }
        if (!body.has("restaurantIds") || !body.has("dateFrom") || !body.has("partySize")) {
            error(req, 400, "restaurantIds, dateFrom and partySize are required");
            return;
        }
        LocalDate from = LocalDate.parse(body.get("dateFrom").getAsString());
        LocalDate to = body.has("dateTo") ? LocalDate.parse(body.get("dateTo").getAsString()) : from;
        int timeFrom = body.has("timeFrom") ? ServerData.minutes(body.get("timeFrom").getAsString()) : 0;
        int timeTo = body.has("timeTo") ? ServerData.minutes(body.get("timeTo").getAsString()) : 24 * 60 - 1;
        int partySize = Integer.parseInt(body.get("partySize").getAsString());
        List<JsonObject> results = new ArrayList<>();
        for (JsonElement idElement : body.getAsJsonArray("restaurantIds")) {
            String id = idElement.getAsString();
            ServerData.Restaurant r = data.restaurant(id);
            if (r == null) {
                results.add(obj("id", id, "availabilityResult", "UNKNOWN", "areas", new JsonArray()));
                continue;
            }
            List<ServerData.Slot> slots = new ArrayList<>();
            for (LocalDate d = from; !d.isAfter(to) && !d.isAfter(from.plusDays(13)); d = d.plusDays(1)) {
                slots.addAll(data.slots(r, d, timeFrom, timeTo, partySize, null, starDeals));
            }
            results.add(availabilityResult(id, r, slots));
        }
        json(req, 200, obj("result", array(results)));
    }

    JsonObject bookingJson(ServerData.Booking b) {
        ServerData.Restaurant r = data.restaurant(b.restaurantId);
        String image = r == null || ServerData.list(r.images).isEmpty() ? null : r.images.get(0);
        return obj("bookingId", b.bookingId, "confirmationNumber", b.confirmationNumber, "restaurantId", b.restaurantId,
                "restaurantName", r == null ? null : r.name, "email", b.email, "bookingStatus", b.bookingStatus, "sessionId", b.sessionId,
                "imageName", image, "partySize", b.partySize, "reservationNumber", b.reservationNumber, "diningDateTime", b.diningDateTime,
                "imageUrl", image, "isCancellable", data.isCancellable(b), "isCancelled", "Cancelled".equalsIgnoreCase(b.bookingStatus),
                "offerId", b.offerId);
    }

    private void bookings(Request req) throws IOException {
        String email = req.param("emailAddress");
        if (email == null || !WebPages.EMAIL.matcher(email.trim()).matches()) {
            error(req, 400, "A valid emailAddress is required");
            return;
        }
        List<JsonObject> found = new ArrayList<>();
        for (ServerData.Booking b : data.findBookings(email, req.param("confirmationNumber"))) found.add(bookingJson(b));
        json(req, 200, array(found));
    }

    private void cancelBooking(Request req) throws IOException {
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            error(req, 400, "Body must be a JSON object");
            return;
        }
        if (!body.has("bookingStatus") || !"Cancelled".equalsIgnoreCase(body.get("bookingStatus").getAsString())) {
            error(req, 400, "Only bookingStatus \"Cancelled\" can be set");
            return;
        }
        ServerData.Booking b = data.findBooking(req.group(1));
        String email = body.has("emailAddress") && !body.get("emailAddress").isJsonNull() ? body.get("emailAddress").getAsString() : null;
        if (b == null || (email != null && !b.email.equalsIgnoreCase(email.trim()))) {
            error(req, 404, "No booking " + req.group(1) + " for that email address");
        } else if (!data.cancelBooking(b.confirmationNumber, email)) {
            error(req, 409, "Booking " + b.confirmationNumber + " can no longer be cancelled");
        } else {
            send(req.exchange, 204, null, null);
        }
    }
}

// Stand-in for the weather server, its web pages and the two third-party services (city search, IP geolocation), answering from data.json.
package com.sydetec.miss.weather.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class WeatherServer implements HttpHandler {
    public static final String SEARCH_HOST = "goweatherex.3g.cn";
    public static final String GEO_HOST = "freegeoip.net";
    private static final String[] TEMPS = {"temp", "tempMax", "tempMin", "feelsLike"};

    private final JsonObject data;
    private final JsonArray added = new JsonArray();

    public WeatherServer(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Weather server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Port 0 picks a free port: read it back from getAddress().getPort().
     */
    public static HttpServer start(int port) throws IOException {
        InputStream in = WeatherServer.class.getResourceAsStream("/data.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/server/data.json"));
        }
        JsonObject data;
        try {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new WeatherServer(data));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String hostHeader = ex.getRequestHeaders().getFirst("Host");
        // A proxied request carries the third party's absolute URI; a direct one names it in Host.
        String host = uri.getHost() != null ? uri.getHost() : hostHeader == null ? "" : hostHeader.replaceAll(":\\d+$", "");
        Map<String, String> query = parseQuery(uri.getRawQuery());
        Object answer;
        int status = 200;
        // Test hook: the system property "weather.server" + path (e.g. weather.server/lifely/feed) set to a JSON text
        // answers that instead of the data; set to "" it answers 404. A property reaches the server from any class loader.
        String override = System.getProperty("weather.server" + uri.getPath());
        try {
            synchronized (this) {
                answer = override == null ? route(ex, host, uri.getPath(), query)
                        : override.isEmpty() ? null : new JsonParser().parse(override);
            }
        } catch (RuntimeException e) {
            // Missing or malformed parameters and bodies.
            answer = null;
            status = 400;
        }
        byte[] body;
        String type;
        if (answer == null) {
            status = status == 200 ? 404 : status;
            body = ("{\"error\":" + status + "}").getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (answer instanceof byte[]) {
            body = (byte[]) answer;
            type = "image/png";
        } else if (answer instanceof String) {
            body = ((String) answer).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            // Image paths in the data are served here too: make them absolute for the caller.
            String base = "http://" + (hostHeader != null ? hostHeader : "127.0.0.1:" + ex.getLocalAddress().getPort());
            body = new Gson().toJson((JsonElement) answer).replace("\"/img/", "\"" + base + "/img/")
                    .getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private Object route(HttpExchange ex, String host, String path, Map<String, String> query) throws IOException {
        String[] segments = path.replaceAll("^/+|/+$", "").split("/");
        if (SEARCH_HOST.equalsIgnoreCase(host)) {
            return path.equals("/goweatherex/city/search") ? list("cities", search(query.get("k"), true)) : null;
        }
        if (GEO_HOST.equalsIgnoreCase(host)) {
            return segments[0].equals("json") && segments.length <= 2 ? freeGeoIp(segments.length == 2 ? segments[1] : callerIp(ex)) : null;
        }
        if (segments.length == 4 && segments[0].equals("v2") && segments[1].equals("dress") && segments[3].equals("detail")) {
            JsonObject dress = byKey(data.getAsJsonArray("dresses"), "id", segments[2]);
            return dress == null ? null : list("items", dress.getAsJsonArray("materials"));
        }
        if (segments.length == 3 && segments[0].equals("web")) {
            JsonObject item = segments[1].matches("video|edition|no_video|web_url") ? findShared(data, segments[2]) : null;
            return item == null ? null : page(item.get("title").getAsString(),
                    item.has("description") ? item.get("description").getAsString() : "", "");
        }
        if (segments.length == 2 && segments[0].equals("img")) {
            return image(segments[1], String.valueOf(ex.getRequestURI().getRawQuery()));
        }
        switch (path) {
            case "/v2/search":
                return list("items", search(query.get("keyword"), false));
            case "/v2/home":
            case "/v2/detail":
            case "/v2/city/weather":
                JsonObject place = findPlace(query);
                return place == null ? null : weatherResponse(path, place, query);
            case "/v2/city/add":
                return addCity(new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8))
                        .getAsJsonObject());
            case "/v2/ip/public":
                JsonObject ip = new JsonObject();
                ip.addProperty("ip", callerIp(ex));
                return ip;
            case "/v2/ip/city":
                JsonObject entry = byIp(query.get("ip"));
                return entry == null ? null : entry.get("city");
            case "/v2/config":
                return data.get("config");
            case "/weather/upgrade":
                return data.get("upgrade");
            case "/lifely/feed":
                return list("items", feed(query.get("num")));
            case "/lifely/daily_posts":
                return list("items", dailyPosts(query.get("page_token"), query.get("count")));
            case "/web/feedback":
                JsonObject feedback = data.getAsJsonObject("feedback");
                if (ex.getRequestMethod().equals("POST")) {
                    return page(feedback.get("title").getAsString(), "Thank you.", "");
                }
                return page(feedback.get("title").getAsString(), feedback.get("description").getAsString(),
                        "<form method=\"post\"><textarea name=\"text\"></textarea><button>Send</button></form>");
            default:
                return null;
        }
    }

    private JsonArray search(String keyword, boolean goWeather) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject().getAsJsonObject("city");
            String text = (city.get("name").getAsString() + "|" + city.get("state").getAsString() + "|"
                    + city.get("country").getAsString()).toLowerCase();
            if (text.contains(k)) {
                result.add(goWeather ? toGoWeather(city) : city);
            }
        }
        return result;
    }

    private static JsonObject toGoWeather(JsonObject city) {
        JsonObject g = new JsonObject();
        g.add("city", city.get("name"));
        g.addProperty("latlng", city.get("lat").getAsString() + "," + city.get("lng").getAsString());
        g.add("country", city.get("country"));
        g.add("state", city.get("state"));
        // The third party gives the raw offset in milliseconds, signed.
        int offset = TimeZone.getTimeZone(city.get("timeZone").getAsString()).getRawOffset();
        g.addProperty("timeZone", (offset >= 0 ? "+" : "") + offset);
        g.add("cityId", city.get("sourceId"));
        return g;
    }

    private JsonObject freeGeoIp(String ip) {
        JsonObject entry = byIp(ip);
        if (entry == null) {
            return null;
        }
        JsonObject city = entry.getAsJsonObject("city");
        // Answers only ip, latitude and longitude, whereas the public freegeoip service also
        // returns country, region, city, zip code and time zone fields.
        JsonObject geo = new JsonObject();
        geo.addProperty("ip", ip);
        geo.add("latitude", city.get("lat"));
        geo.add("longitude", city.get("lng"));
        return geo;
    }

    private JsonObject byIp(String ip) {
        if (ip == null) {
            throw new IllegalArgumentException("ip");
        }
        for (JsonElement e : data.getAsJsonArray("cities")) {
            for (JsonElement prefix : e.getAsJsonObject().getAsJsonArray("ips")) {
                if (ip.startsWith(prefix.getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * A city of the data by cid, a city added through v2/city/add (weather of the nearest data city), or the data city
     * nearest to lat/lng when cid is absent.
     */
    private JsonObject findPlace(Map<String, String> query) {
        String cid = query.get("cid");
        if (cid == null) {
            return nearest(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng")));
        }
        for (JsonElement e : data.getAsJsonArray("cities")) {
            if (cid.equals(e.getAsJsonObject().getAsJsonObject("city").get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        JsonObject city = byKey(added, "id", cid);
        if (city == null) {
            return null;
        }
        JsonObject place = nearest(Double.parseDouble(city.get("lat").getAsString()),
                Double.parseDouble(city.get("lng").getAsString())).deepCopy();
        place.add("city", city);
        return place;
    }

    private JsonObject nearest(double lat, double lng) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject().getAsJsonObject("city");
            double dLat = Math.toRadians(city.get("lat").getAsDouble() - lat);
            double dLng = Math.toRadians(city.get("lng").getAsDouble() - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(city.get("lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
            if (a < bestDistance) {
                bestDistance = a;
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    private JsonObject weatherResponse(String path, JsonObject place, Map<String, String> query) {
        String timeZone = place.getAsJsonObject("city").get("timeZone").getAsString();
        long now = System.currentTimeMillis();
        JsonObject response = new JsonObject();
        JsonObject weather = weather(place.getAsJsonObject("weather"), timeZone, now);
        if (path.equals("/v2/city/weather") && !"true".equals(query.get("isBall"))) {
            weather.remove("ballImage");
        }
        response.add("weather", weather);
        if (!path.equals("/v2/detail")) {
            response.add("city", place.get("city"));
            JsonArray dresses = new JsonArray();
            for (JsonElement id : place.getAsJsonArray("dresses")) {
                JsonObject dress = byKey(data.getAsJsonArray("dresses"), "id", id.getAsString()).deepCopy();
                dress.remove("materials");
                dresses.add(dress);
            }
            response.add("dresses", dresses);
        }
        if (path.equals("/v2/home")) {
            response.add("description", place.get("description"));
            response.add("image", place.get("image"));
        }
        if (!path.equals("/v2/city/weather")) {
            JsonArray hours = new JsonArray();
            long hour = now - now % 3600000L;
            for (JsonElement e : place.getAsJsonArray("hours")) {
                hours.add(weather(e.getAsJsonObject(), timeZone, hour + hours.size() * 3600000L));
            }
            JsonArray days = new JsonArray();
            for (JsonElement e : place.getAsJsonArray("days")) {
                days.add(weather(e.getAsJsonObject(), timeZone, now + days.size() * 86400000L));
            }
            response.add("hours", hours);
            response.add("days", days);
        }
        return response;
    }

    /**
     * Weather of the data stamped with the time and time zone, Fahrenheit worked out from Celsius.
     */
    private static JsonObject weather(JsonObject source, String timeZone, long timestamp) {
        JsonObject w = source.deepCopy();
        w.addProperty("timestamp", timestamp);
        w.addProperty("timeZone", timeZone);
        for (String t : TEMPS) {
            if (w.has(t + "C") && !w.has(t + "F")) {
                w.addProperty(t + "F", String.valueOf(Math.round(w.get(t + "C").getAsDouble() * 9 / 5 + 32)));
            }
        }
        return w;
    }

    private JsonObject addCity(JsonObject city) {
        JsonObject known = null;
        if (city.has("sourceId") && !city.get("sourceId").isJsonNull()) {
            for (JsonElement e : data.getAsJsonArray("cities")) {
                JsonObject c = e.getAsJsonObject().getAsJsonObject("city");
                if (c.get("sourceId").equals(city.get("sourceId"))) {
                    known = c;
                }
            }
        }
        if (known != null) {
            city.add("id", known.get("id"));
        } else {
            JsonObject near = nearest(Double.parseDouble(city.get("lat").getAsString()),
                    Double.parseDouble(city.get("lng").getAsString())).getAsJsonObject("city");
            if (!city.has("timeZone") || city.get("timeZone").getAsString().isEmpty()) {
                city.add("timeZone", near.get("timeZone"));
            }
            city.addProperty("id", "u" + (added.size() + 1));
            added.add(city);
        }
        return city;
    }

    private JsonArray feed(String num) {
        JsonArray cards = data.getAsJsonArray("feed");
        int start = num == null || num.isEmpty() ? 0 : Integer.parseInt(num);
        // num counts the feed pages already loaded: each page starts one card further round the data.
        JsonArray result = new JsonArray();
        for (int i = 0; i < cards.size(); i++) {
            result.add(cards.get((start + i) % cards.size()));
        }
        return result;
    }

    private JsonArray dailyPosts(String pageToken, String count) {
        JsonArray posts = data.getAsJsonArray("dailyPosts");
        int start = pageToken == null || pageToken.isEmpty() ? 0 : Integer.parseInt(pageToken);
        int end = count == null || count.isEmpty() ? posts.size() : Math.min(posts.size(), start + Integer.parseInt(count));
        JsonArray result = new JsonArray();
        for (int i = start; i < end; i++) {
            result.add(posts.get(i));
        }
        return result;
    }

    private static JsonObject list(String field, JsonArray items) {
        JsonObject response = new JsonObject();
        response.add(field, items);
        return response;
    }

    private static JsonObject byKey(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findShared(JsonElement e, String shareId) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                JsonObject found = findShared(c, shareId);
                if (found != null) {
                    return found;
                }
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("shareId") && o.get("shareId").getAsString().equals(shareId)) {
                return o;
            }
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                JsonObject found = findShared(c.getValue(), shareId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String page(String title, String text, String extra) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p>" + extra + "</body></html>";
    }

    /**
     * img/name-rrggbb.png: a gradient of that colour (a disc for icon-*), sized by the ?imageView2/1/w/W/h/H suffix.
     */
    private static byte[] image(String name, String rawQuery) throws IOException {
        Matcher m = Pattern.compile("(.*)-([0-9a-fA-F]{6})\\.png").matcher(name);
        if (!m.matches()) {
            return null;
        }
        int w = 96;
        int h = 96;
        Matcher size = Pattern.compile("imageView2/\\d/w/(\\d+)/h/(\\d+)").matcher(rawQuery);
        if (size.find()) {
            w = Math.max(1, Math.min(2048, Integer.parseInt(size.group(1))));
            h = Math.max(1, Math.min(2048, Integer.parseInt(size.group(2))));
        }
        Color color = new Color(Integer.parseInt(m.group(2), 16));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, color.brighter(), 0, h, color.darker()));
        if (m.group(1).startsWith("icon")) {
            g.fillOval(0, 0, w, h);
        } else {
            g.fillRect(0, 0, w, h);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String callerIp(HttpExchange ex) {
        return ex.getRemoteAddress().getAddress().getHostAddress();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                if (!query.containsKey(key)) {
                    query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}

/*
 * Stand-in for the app's API servers: the shop API host api.youzibuy.com and the community host
 * circle.seeyouyima.com. Used by tests and the start command, since the real servers cannot be
 * reached. It answers from a JSON data file (api-data.json beside this file), read once at start;
 * joining a forum changes only the in-memory state.
 *
 * The app's URLs are left unchanged: useAsProxy() makes this server the JVM's plain-HTTP proxy, so
 * requests arrive with an absolute URI (GET http://api.youzibuy.com/tae_catalog_list?... HTTP/1.1)
 * and are routed by the URI's host and path. Any other host, path or method gets 404.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiServer {

    private static final String SHOP_HOST = "api.youzibuy.com";
    private static final String COMMUNITY_HOST = "circle.seeyouyima.com";
    /** The "me" screen reads the family apps from this element of the /door array. */
    private static final int FAMILY_INDEX = 42;

    private final HttpServer http;
    private final int port;
    private final JsonObject data;
    private final Set<Integer> joinedForumIds = new LinkedHashSet<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ApiServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.port = http.getAddress().getPort();
        this.data = data;
        for (JsonElement id : data.getAsJsonArray("joined_forum_ids")) {
            joinedForumIds.add(id.getAsInt());
        }
    }

    /**
     * Reads the data file, binds 127.0.0.1 on a free port and starts serving.
     */
    public static ApiServer start(File dataFile) throws IOException {
        JsonObject data;
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new IOException("Cannot read the data file " + dataFile, e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        final ApiServer server = new ApiServer(http, data);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int getPort() {
        return port;
    }

    /**
     * Stops the server and, if the JVM's HTTP proxy still points at it, clears that setting.
     */
    public void stop() {
        http.stop(0);
        if (String.valueOf(port).equals(System.getProperty("http.proxyPort"))
                && "127.0.0.1".equals(System.getProperty("http.proxyHost"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /**
     * Makes this server the JVM's plain-HTTP proxy, so OkHttp and HttpURLConnection send the app's
     * http:// URLs to it unchanged.
     */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        JsonElement body;
        try {
            URI uri = exchange.getRequestURI();
            body = route(exchange.getRequestMethod(), uri.getHost(), uri.getPath(),
                    parseQuery(uri.getRawQuery()));
            status = 200;
            if (body == null) {
                status = 404;
                body = error("not found");
            }
        } catch (BadRequest e) {
            status = 400;
            body = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = error(String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Returns the answer, or null for an unknown host, path, method or id (404). */
    private synchronized JsonElement route(String method, String host, String path, Map<String, String> query) {
        if (!"GET".equals(method) || path == null) {
            return null;
        }
        if (SHOP_HOST.equals(host)) {
            switch (path) {
                case "/tae_catalog_list":
                    return data.get("catalog");
                case "/tae_brand_list":
                    return brandList();
                case "/brand_area_catalog/item_list":
                    return groupItems(intParam(query, "group_id"));
                case "/tae_item_list":
                    return brandArea(intParam(query, "brand_area_id"));
                case "/version":
                    return newestVersion();
                case "/door":
                    return door();
                default:
                    return null;
            }
        }
        if (COMMUNITY_HOST.equals(host)) {
            switch (path) {
                case "/community":
                    return joinedForums();
                case "/get_forum_category.php":
                    return named("categories", data.get("forum_categories"));
                case "/get_forum.php":
                    return categoryForums(intParam(query, "category_id"));
                case "/forum/topic-list":
                    return topics(intParam(query, "forum_id"), query.get("last"), intParam(query, "size"));
                case "/get_forum_detail.php":
                    return forumDetail(intParam(query, "forum_id"));
                case "/join_forum.php":
                    return join(intParam(query, "ids"));
                default:
                    return null;
            }
        }
        return null;
    }

    // ---- shop host ----

    /** Home page: the banners, the update message and the items marked on_home. */
    private JsonElement brandList() {
        JsonObject home = data.getAsJsonObject("home");
        JsonArray items = new JsonArray();
        for (JsonObject item : objects("items")) {
            if (item.has("on_home") && item.get("on_home").getAsBoolean()) {
                items.add(listItem(item));
            }
        }
        JsonObject update = new JsonObject();
        update.add("update_msg", home.get("update_msg"));
        update.add("item_list", items);
        JsonArray itemList = new JsonArray();
        itemList.add(update);

        JsonObject answer = new JsonObject();
        answer.add("banner", home.get("banner"));
        answer.add("item_list", itemList);
        answer.add("cart_url", home.get("cart_url"));
        return answer;
    }

    /** The items of one catalog group; an unknown group has none. */
    private JsonElement groupItems(int groupId) {
        JsonArray items = new JsonArray();
        for (JsonObject item : objects("items")) {
            if (item.get("group_id").getAsInt() == groupId) {
                items.add(listItem(item));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", named("item_list", items));
        return answer;
    }

    /** One brand area with its items; in this answer shop_type is a string, as the app reads it. */
    private JsonElement brandArea(int areaId) {
        JsonObject area = find("brand_areas", "brand_area_id", areaId);
        if (area == null) {
            return null;
        }
        JsonArray items = new JsonArray();
        for (JsonObject item : objects("items")) {
            if (item.get("brand_area_id").getAsInt() == areaId) {
                JsonObject copy = listItem(item);
                copy.addProperty("shop_type", item.get("shop_type").getAsString());
                items.add(copy);
            }
        }
        JsonObject answer = area.deepCopy();
        answer.add("items", items);
        return answer;
    }

    private JsonElement newestVersion() {
        JsonObject newest = null;
        for (JsonObject version : objects("versions")) {
            if (newest == null || compareVersions(version.get("version_name").getAsString(),
                    newest.get("version_name").getAsString()) > 0) {
                newest = version;
            }
        }
        return newest;
    }

    /** An array whose element 42 holds the family apps; the elements before it are empty objects. */
    private JsonElement door() {
        JsonArray answer = new JsonArray();
        for (int i = 0; i < FAMILY_INDEX; i++) {
            answer.add(new JsonObject());
        }
        JsonObject entry = new JsonObject();
        entry.add("data", named("list", data.get("family_apps")));
        answer.add(entry);
        return answer;
    }

    // ---- community host ----

    private JsonElement joinedForums() {
        JsonArray forums = new JsonArray();
        for (int id : joinedForumIds) {
            forums.add(find("forums", "id", id));
        }
        return named("forums", forums);
    }

    private JsonElement categoryForums(int categoryId) {
        JsonArray forums = new JsonArray();
        for (JsonObject forum : objects("forums")) {
            if (forum.get("category_id").getAsInt() == categoryId) {
                forums.add(forum);
            }
        }
        return named("forums", forums);
    }

    /** A forum's topics, newest reviewed_date first, strictly older than last if given. */
    private JsonElement topics(int forumId, String last, int limit) {
        if (find("forums", "id", forumId) == null) {
            return null;
        }
        String before = last == null || last.trim().isEmpty() ? null : last.trim();

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject topic : objects("topics")) {
            String reviewed = topic.get("reviewed_date").getAsString();
            // The fixed-width date format sorts the same as text and as time.
            if (topic.get("forum_id").getAsInt() == forumId && (before == null || reviewed.compareTo(before) < 0)) {
                found.add(topic);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("reviewed_date").getAsString().compareTo(a.get("reviewed_date").getAsString());
            }
        });
        JsonArray topics = new JsonArray();
        for (int i = 0; i < found.size() && i < limit; i++) {
            topics.add(found.get(i));
        }
        return named("topics", topics);
    }

    private JsonElement forumDetail(int forumId) {
        JsonObject forum = find("forums", "id", forumId);
        return forum == null ? null : named("forum", forum);
    }

    /** Joins the forum; 404 if it is unknown. */
    private JsonElement join(int forumId) {
        if (find("forums", "id", forumId) == null) {
            return null;
        }
        joinedForumIds.add(forumId);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        return answer;
    }

    // ---- helpers ----

    /** An item as the lists show it, without the data file's on_home mark. */
    private static JsonObject listItem(JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.remove("on_home");
        return copy;
    }

    private List<JsonObject> objects(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(key)) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String key, String idField, int id) {
        for (JsonObject object : objects(key)) {
            if (object.get(idField).getAsInt() == id) {
                return object;
            }
        }
        return null;
    }

    private static JsonObject named(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonObject error(String message) {
        JsonObject object = new JsonObject();
        object.addProperty("error", message);
        return object;
    }

    /** Compares dotted version names part by part as numbers, e.g. 1.2.10 is newer than 1.2.3. */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int na = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int nb = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (na != nb) {
                return na < nb ? -1 : 1;
            }
        }
        return 0;
    }

    /** Decodes the query; for a repeated name the first value counts. */
    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!query.containsKey(name)) {
                query.put(name, value);
            }
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            throw new BadRequest("bad query encoding: " + text);
        }
    }

    /** A required int parameter; surrounding spaces (such as a decoded "+") are ignored. */
    private static int intParam(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null) {
            throw new BadRequest("missing parameter " + name);
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest("parameter " + name + " is not a number: " + value);
        }
    }

    /** A malformed request: answered with 400. */
    private static class BadRequest extends RuntimeException {

        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }
}

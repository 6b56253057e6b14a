package com.telnevio.smartv3.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the offline map service (its own host in the app, util/OffLineMapManager.kt), which
 * cannot be had here. Added to a server on this machine (LocalCloudServer does so); the app reaches
 * it when the system property smartv3.server.url points there.
 * <ul>
 * <li>POST {@code /user/login}, JSON {"phone","pwd"}: a session {"userId","token"}.</li>
 * <li>POST {@code /auth/getAuthInfo}, form deviceId, type, header token: the watch's map licence
 * {"deviceId","authCode","authIndex","authCount","authType"}.</li>
 * <li>POST {@code /optionalMap/generateFile}, JSON bounds (minLongitude, minLatitude, maxLongitude,
 * maxLatitude) and location, header token: the region's map package is made and published;
 * the reply is {"md5","downloadUrl","uncompressedSize","compressedSize"}.</li>
 * </ul>
 * A request without a token this server gave out is refused ("非法请求", as the service says it);
 * bounds that hold no area are refused with 12002. The package is a zip of the region's description
 * (region.json: bounds, centre, device); no map data is drawn or fetched.
 */
public final class LocalMapServer {
    private final Gson gson = new Gson();
    private final BiFunction<String, byte[], String> publisher;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> regions = new ConcurrentHashMap<>();

    private LocalMapServer(BiFunction<String, byte[], String> publisher) {
        this.publisher = publisher;
    }

    /** Adds the service's routes to [server]; [publisher] serves a file at a path and gives its URL. */
    public static LocalMapServer register(HttpServer server, BiFunction<String, byte[], String> publisher) {
        LocalMapServer maps = new LocalMapServer(publisher);
        server.createContext("/user/login", maps::login);
        server.createContext("/auth/getAuthInfo", maps::authInfo);
        server.createContext("/optionalMap/generateFile", maps::generateFile);
        return maps;
    }

    /** The regions packaged so far, by the file name of their package (copies). */
    public Map<String, JsonObject> regions() {
        Map<String, JsonObject> copy = new ConcurrentHashMap<>();
        regions.forEach((k, v) -> copy.put(k, v.deepCopy()));
        return copy;
    }

    private void login(HttpExchange exchange) throws IOException {
        JsonObject body = json(exchange);
        if (!body.has("phone") || !body.has("pwd") || body.get("pwd").getAsString().isEmpty()) {
            reply(exchange, 400, "phone and pwd are required", null);
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject session = new JsonObject();
        session.addProperty("userId", body.get("phone").getAsString());
        session.addProperty("token", token);
        reply(exchange, 200, "success", session);
    }

    private void authInfo(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!authorised(exchange)) {
            reply(exchange, 401, "非法请求", null);
            return;
        }
        Map<String, String> form = LocalCloudServer.parseForm(body);
        JsonObject auth = new JsonObject();
        auth.addProperty("deviceId", form.getOrDefault("deviceId", ""));
        auth.addProperty("authCode", UUID.nameUUIDFromBytes(form.getOrDefault("deviceId", "").getBytes(StandardCharsets.UTF_8)).toString());
        auth.addProperty("authIndex", 1);
        auth.addProperty("authCount", 1);
        auth.addProperty("authType", form.getOrDefault("type", ""));
        reply(exchange, 200, "success", auth);
    }

    private void generateFile(HttpExchange exchange) throws IOException {
        JsonObject body = json(exchange);
        if (!authorised(exchange)) {
            reply(exchange, 401, "非法请求", null);
            return;
        }
        double minLon = number(body, "minLongitude");
        double minLat = number(body, "minLatitude");
        double maxLon = number(body, "maxLongitude");
        double maxLat = number(body, "maxLatitude");
        if (!(minLon < maxLon && minLat < maxLat)) {
            reply(exchange, 12002, "12002: the region holds no area", null);
            return;
        }
        JsonObject region = new JsonObject();
        for (String key : new String[]{"minLongitude", "minLatitude", "maxLongitude", "maxLatitude", "locationLon", "locationLat"}) {
            region.addProperty(key, number(body, key));
        }
        region.addProperty("deviceUuid", body.has("deviceUuid") ? body.get("deviceUuid").getAsString() : "");
        region.addProperty("model", body.has("model") ? body.get("model").getAsString() : "");
        byte[] content = gson.toJson(region).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("region.json"));
            out.write(content);
            out.closeEntry();
        }
        byte[] bytes = zip.toByteArray();
        String name = UUID.randomUUID() + ".zip";
        regions.put(name, region);
        JsonObject file = new JsonObject();
        file.addProperty("md5", md5(bytes));
        file.addProperty("downloadUrl", publisher.apply("/optionalMap/files/" + name, bytes));
        file.addProperty("uncompressedSize", String.valueOf(content.length));
        file.addProperty("compressedSize", String.valueOf(bytes.length));
        reply(exchange, 200, "success", file);
    }

    private boolean authorised(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        return token != null && tokens.contains(token);
    }

    private static double number(JsonObject body, String key) {
        return body.has(key) ? body.get(key).getAsDouble() : Double.NaN;
    }

    private static JsonObject json(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement element = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Replies HTTP 200 in the service's form {"code","message","data"}; [code] 200 is success. */
    private void reply(HttpExchange exchange, int code, String message, JsonElement data) throws IOException {
        LocalCloudServer.reply(exchange, 200, code, message, data);
    }
}

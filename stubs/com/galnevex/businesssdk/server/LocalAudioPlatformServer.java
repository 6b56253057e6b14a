package com.galnevex.businesssdk.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the audio platform's server, which cannot be had here: a small HTTP server on this
 * machine with an in-memory catalogue of albums and tracks, the play URLs of the tracks (short
 * silent audio it serves itself), sign-in tokens and profiles, the trace collector and its clock,
 * and a placeholder of the module's H5 page. Payment is not part of it: every album is unpaid
 * (not bought) unless the caller marks it bought with {@link #markBought}.
 * The module reaches it through the system property "businesssdk.api.baseUrl" (NetworkConfig);
 * without it, at http://127.0.0.1:8686/.
 * Run: {@code java ... com.galnevex.businesssdk.server.LocalAudioPlatformServer [port [catalogue]]}:
 * started on its own it loads its albums from the catalogue file (a JSON list of
 * {id, title, paid, tracks, seconds}; default {@value #CATALOGUE}).
 */
public final class LocalAudioPlatformServer {
    public static final int DEFAULT_PORT = 8686;
    private static final int PAGE_SIZE = 20;
    static final String CATALOGUE = "stubs/com/galnevex/businesssdk/server/catalogue.json";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<Long, JsonObject> albums = new ConcurrentHashMap<>();
    private final Map<Long, List<JsonObject>> tracks = new ConcurrentHashMap<>();
    private final Map<Long, Boolean> bought = new ConcurrentHashMap<>();
    /** access token -> uid */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** refresh token -> uid */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    private final List<byte[]> traceUploads = new CopyOnWriteArrayList<>();
    private final List<String> statistics = new CopyOnWriteArrayList<>();
    private volatile boolean traceAccepting = true;

    public LocalAudioPlatformServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        LocalAudioPlatformServer server = new LocalAudioPlatformServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        String catalogue = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(args.length > 1 ? args[1] : CATALOGUE)),
            StandardCharsets.UTF_8);
        for (JsonElement element : com.google.gson.JsonParser.parseString(catalogue).getAsJsonArray()) {
            JsonObject album = element.getAsJsonObject();
            server.addAlbum(album.get("id").getAsLong(), album.get("title").getAsString(), album.get("paid").getAsBoolean(),
                album.get("tracks").getAsInt(), album.get("seconds").getAsInt());
        }
        server.start();
        System.out.println("audio platform stand-in at " + server.getBaseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Adds an album of [trackCount] tracks (ids albumId * 1000 + 1 ...), each [durationSeconds] long. */
    public void addAlbum(long albumId, String title, boolean paid, int trackCount, int durationSeconds) {
        JsonObject album = new JsonObject();
        album.addProperty("id", albumId);
        album.addProperty("title", title);
        album.addProperty("img", getBaseUrl() + "img/" + albumId + ".png");
        album.addProperty("is_paid", paid);
        album.addProperty("pay_type", paid ? 2 : 0);
        album.addProperty("track_count", trackCount);
        JsonObject announcer = new JsonObject();
        announcer.addProperty("id", albumId);
        announcer.addProperty("nickname", title + " announcer");
        album.add("announcer", announcer);
        albums.put(albumId, album);
        List<JsonObject> list = new ArrayList<>();
        for (int i = 1; i <= trackCount; i++) {
            JsonObject track = new JsonObject();
            track.addProperty("id", albumId * 1000 + i);
            track.addProperty("title", title + " " + i);
            track.addProperty("duration", durationSeconds);
            track.addProperty("play_size", 1024L * durationSeconds);
            track.addProperty("album_id", albumId);
            track.addProperty("pay_type", paid ? 1 : 0);
            list.add(track);
        }
        tracks.put(albumId, list);
    }

    /** The album counts as bought from now on. */
    public void markBought(long albumId) {
        bought.put(albumId, true);
    }

    /** Signs a user in on the server side: [accessToken] now belongs to [uid]. */
    public void addUser(String uid, String accessToken, String nickname) {
        addUser(uid, accessToken, null, nickname);
    }

    /** The same, with the [refreshToken] that gets [uid] a new access token. */
    public void addUser(String uid, String accessToken, String refreshToken, String nickname) {
        tokens.put(accessToken, uid);
        if (refreshToken != null) {
            refreshTokens.put(refreshToken, uid);
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("id", Long.parseLong(uid));
        profile.addProperty("nickname", nickname);
        profiles.put(uid, profile);
    }

    /** While false, the trace collector answers 503 and keeps nothing. */
    public void setTraceAccepting(boolean accepting) {
        traceAccepting = accepting;
    }

    /** The trace uploads received, each the body of one upload request. */
    public List<byte[]> getTraceUploads() {
        return traceUploads;
    }

    /** The play statistics received (records, histories, durations), as sent. */
    public List<String> getStatistics() {
        return statistics;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            byte[] body = read(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(query(new String(body, StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/audio/")) {
                send(exchange, 200, "audio/wav", silentWav(1));
                return;
            }
            if (path.startsWith("/h5/")) {
                send(exchange, 200, "text/html; charset=utf-8", page().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/trace/time")) {
                send(exchange, 200, "text/plain", String.valueOf(System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/trace/upload")) {
                if (!traceAccepting) {
                    sendJson(exchange, 503, error(503, "collector unavailable"));
                    return;
                }
                traceUploads.add(body);
                sendJson(exchange, 200, ok(null));
                return;
            }
            JsonElement reply = route(path, params);
            if (reply == null) {
                sendJson(exchange, 404, error(404, "no such api: " + path));
            } else {
                sendJson(exchange, 200, reply);
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 200, error(500, String.valueOf(e.getMessage())));
        }
    }

    private JsonElement route(String path, Map<String, String> params) {
        if (path.endsWith("/albums/tracks")) {
            return trackPage(Long.parseLong(params.getOrDefault("album_id", "0")),
                    parseLong(params.getOrDefault("track_id", "0")),
                    Integer.parseInt(params.getOrDefault("page", "1")),
                    Integer.parseInt(params.getOrDefault("count", String.valueOf(PAGE_SIZE))),
                    "desc".equals(params.get("sort")));
        }
        if (path.endsWith("/tracks/play_urls")) {
            return playUrls(params.getOrDefault("track_id", ""));
        }
        if (path.endsWith("/albums/batch")) {
            JsonArray list = new JsonArray();
            for (String id : params.getOrDefault("ids", "").split(",")) {
                JsonObject album = albums.get(parseLong(id));
                if (album != null) {
                    list.add(withBought(album));
                }
            }
            return ok(list);
        }
        if (path.endsWith("/tracks/batch") || path.endsWith("/tracks/list")) {
            JsonArray list = new JsonArray();
            for (String id : params.getOrDefault("ids", "").split(",")) {
                JsonObject track = findTrack(parseLong(id));
                if (track != null) {
                    list.add(track);
                }
            }
            if (path.endsWith("/tracks/batch")) {
                JsonObject page = new JsonObject();
                page.add("tracks", list);
                return page;
            }
            return ok(list);
        }
        if (path.endsWith("/profile/user_info")) {
            String uid = tokens.get(params.getOrDefault("access_token", ""));
            return uid == null ? error(401, "invalid access_token") : profiles.get(uid);
        }
        if (path.endsWith("/oauth2/refresh_token")) {
            String uid = refreshTokens.get(params.getOrDefault("refresh_token", ""));
            if (uid == null) {
                return error(401, "invalid refresh_token");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, uid);
            JsonObject reply = new JsonObject();
            reply.addProperty("access_token", token);
            reply.addProperty("expires_in", 7200);
            return reply;
        }
        if (path.endsWith("/pay/h5")) {
            // the platform's payment page; paying there is outside this stand-in
            JsonObject reply = new JsonObject();
            reply.addProperty("url", getBaseUrl() + "pay?item=" + params.getOrDefault("distribute_item_id", ""));
            reply.addProperty("params", "");
            return reply;
        }
        if (path.contains("/statistics/")) {
            statistics.add(path + " " + params);
            return ok(0);
        }
        return null;
    }

    /** The page [page] of the album's tracks, or, given a track of the album, the page that holds it. */
    private JsonObject trackPage(long albumId, long trackId, int page, int count, boolean descending) {
        JsonObject album = albums.get(albumId);
        if (album == null) {
            return error(404, "album not found: " + albumId);
        }
        List<JsonObject> all = new ArrayList<>(tracks.get(albumId));
        if (descending) {
            java.util.Collections.reverse(all);
        }
        for (int i = 0; i < all.size() && trackId > 0; i++) {
            if (all.get(i).get("id").getAsLong() == trackId) {
                page = i / count + 1;
            }
        }
        int from = Math.min((page - 1) * count, all.size());
        int to = Math.min(from + count, all.size());
        JsonArray list = new JsonArray();
        for (JsonObject track : all.subList(from, to)) {
            list.add(track);
        }
        JsonObject data = new JsonObject();
        data.add("album", withBought(album));
        data.add("tracks", list);
        data.addProperty("total_count", all.size());
        data.addProperty("total_page", (all.size() + count - 1) / count);
        data.addProperty("current_page", page);
        return ok(data);
    }

    private JsonObject playUrls(String trackId) {
        JsonObject track = findTrack(parseLong(trackId));
        if (track == null) {
            return error(404, "track not found: " + trackId);
        }
        long albumId = track.get("album_id").getAsLong();
        if (albums.get(albumId).get("is_paid").getAsBoolean() && !bought.getOrDefault(albumId, false)) {
            return error(501, "not authorized");
        }
        JsonObject url = new JsonObject();
        url.addProperty("play_url", getBaseUrl() + "audio/" + trackId + ".wav");
        url.addProperty("play_url_type", "M4A_64");
        url.addProperty("file_size", track.get("play_size").getAsLong());
        url.addProperty("duration", track.get("duration").getAsInt());
        JsonArray list = new JsonArray();
        list.add(url);
        return ok(list);
    }

    private JsonObject withBought(JsonObject album) {
        JsonObject copy = album.deepCopy();
        copy.addProperty("already_bought", bought.getOrDefault(album.get("id").getAsLong(), false));
        return copy;
    }

    private JsonObject findTrack(long trackId) {
        List<JsonObject> list = tracks.get(trackId / 1000);
        if (list == null) {
            return null;
        }
        for (JsonObject track : list) {
            if (track.get("id").getAsLong() == trackId) {
                return track;
            }
        }
        return null;
    }

    private String page() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>audio</title></head><body>"
                + "<p id=\"bridge\"></p><script>"
                + "document.getElementById('bridge').textContent ="
                + " window.NativeBridge ? window.NativeBridge.getBridgeInfo() : 'no bridge';"
                + "</script></body></html>";
    }

    private static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "success");
        if (data instanceof JsonElement) {
            reply.add("data", (JsonElement) data);
        } else if (data instanceof Number) {
            reply.addProperty("data", (Number) data);
        }
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", message);
        return reply;
    }

    /** [seconds] of 8 kHz 8-bit mono silence. */
    private static byte[] silentWav(int seconds) {
        int samples = 8000 * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        out.write(1);
        out.write(0);
        out.write(1);
        out.write(0);
        writeInt(out, 8000);
        writeInt(out, 8000);
        out.write(1);
        out.write(0);
        out.write(8);
        out.write(0);
        writeAscii(out, "data");
        writeInt(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write(128);
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            out.write((value >> (8 * i)) & 0xFF);
        }
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
        return params;
    }

    private static byte[] read(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

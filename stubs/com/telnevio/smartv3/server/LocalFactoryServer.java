package com.telnevio.smartv3.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.telnevio.smartv3.server.LocalCloudServer.parseForm;
import static com.telnevio.smartv3.server.LocalCloudServer.reply;
import static com.telnevio.smartv3.server.LocalCloudServer.require;

/**
 * Stand-in for the maker's factory servers, which cannot be had here: they hand out the values the
 * factory tools (ui/me/Developer*Activity) write to each watch, from pools that whoever runs the
 * server fills. A watch asking again gets what it was given. Added to a server on this machine
 * (LocalCloudServer does so), under the app API's path; replies are in the app's form
 * {"code":200,"message":"success","data":...}, data null when a pool is empty:
 * <ul>
 * <li>{@code /mac_ota_tools/find} (form: userPin, bleName, macAddress, flag, state): a Bluetooth
 * address for the watch, as {userPin, bleName, macAddress (12 hex digits), macAddressOld, flag, state}.</li>
 * <li>{@code /imei/checkAvailable} (form: bleName, mac, imei, type: 1 IMEI, 2 SN): {imei}.</li>
 * <li>{@code /tuya/checkAvailable} (form: bleName, mac): a Tuya key, as {bleName, mac, uuid, tuYaKey, sn, macOld}.</li>
 * </ul>
 */
public final class LocalFactoryServer {
    private final String context;
    private final Deque<String> addresses = new ArrayDeque<>();
    private final Map<String, Deque<String>> imeis = new ConcurrentHashMap<>();
    private final Deque<JsonObject> tuyaKeys = new ArrayDeque<>();
    /** path + "/" + the watch's address -> what it was given */
    private final Map<String, JsonObject> given = new ConcurrentHashMap<>();

    private LocalFactoryServer(String context) {
        this.context = context;
    }

    public static LocalFactoryServer register(HttpServer server, String context) {
        LocalFactoryServer factory = new LocalFactoryServer(context);
        for (String path : new String[]{"/mac_ota_tools/", "/imei/", "/tuya/"}) {
            server.createContext(context + path, factory::handle);
        }
        return factory;
    }

    /** Adds Bluetooth addresses (12 hex digits, no colons) to hand out. */
    public synchronized void addAddresses(String... macs) {
        for (String mac : macs) addresses.add(mac.toUpperCase(Locale.ROOT));
    }

    /** Adds values of [type] (1 IMEI, 2 SN) to hand out. */
    public synchronized void addImeis(int type, String... values) {
        Deque<String> pool = imeis.computeIfAbsent(String.valueOf(type), k -> new ArrayDeque<>());
        for (String value : values) pool.add(value);
    }

    /** Adds a Tuya key (its uuid, key and the address it belongs to) to hand out. */
    public synchronized void addTuyaKey(String uuid, String key, String mac) {
        JsonObject item = new JsonObject();
        item.addProperty("uuid", uuid);
        item.addProperty("tuYaKey", key);
        item.addProperty("mac", mac.toUpperCase(Locale.ROOT));
        item.addProperty("sn", "");
        tuyaKeys.add(item);
    }

    /** What the watch [mac] (no colons) was given on [path], or null. */
    public JsonObject given(String path, String mac) {
        JsonObject item = given.get(path + "/" + mac.toUpperCase(Locale.ROOT));
        return item == null ? null : item.deepCopy();
    }

    private synchronized JsonElement route(String path, Map<String, String> params) {
        String mac;
        switch (path) {
            case "/mac_ota_tools/find":
                mac = require(params, "macAddress");
                break;
            case "/imei/checkAvailable":
            case "/tuya/checkAvailable":
                mac = require(params, "mac");
                break;
            default:
                return null;
        }
        String key = path + "/" + mac.replace(":", "").toUpperCase(Locale.ROOT);
        JsonObject item = given.get(key);
        if (item == null) {
            switch (path) {
                case "/mac_ota_tools/find": {
                    String next = addresses.poll();
                    if (next == null) return JsonNull.INSTANCE;
                    item = new JsonObject();
                    item.addProperty("userPin", params.getOrDefault("userPin", ""));
                    item.addProperty("bleName", params.getOrDefault("bleName", ""));
                    item.addProperty("macAddress", next);
                    item.addProperty("macAddressOld", mac);
                    item.addProperty("flag", 1);
                    item.addProperty("state", 1);
                    break;
                }
                case "/imei/checkAvailable": {
                    Deque<String> pool = imeis.get(require(params, "type"));
                    String next = pool == null ? null : pool.poll();
                    if (next == null) return JsonNull.INSTANCE;
                    item = new JsonObject();
                    item.addProperty("imei", next);
                    break;
                }
                default: {
                    JsonObject next = tuyaKeys.poll();
                    if (next == null) return JsonNull.INSTANCE;
                    item = next;
                    item.addProperty("bleName", params.getOrDefault("bleName", ""));
                    item.addProperty("macOld", mac);
                }
            }
            given.put(key, item);
        }
        return item.deepCopy();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(context.length());
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        params.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        try {
            JsonElement result = route(path, params);
            if (result == null) {
                reply(exchange, 404, 404, "no such path: " + path, null);
            } else {
                reply(exchange, 200, 200, "success", result);
            }
        } catch (IllegalArgumentException e) {
            reply(exchange, 400, 400, e.getMessage(), null);
        }
    }
}

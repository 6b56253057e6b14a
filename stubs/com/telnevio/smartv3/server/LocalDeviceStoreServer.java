package com.telnevio.smartv3.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.telnevio.smartv3.server.LocalCloudServer.parseForm;
import static com.telnevio.smartv3.server.LocalCloudServer.reply;
import static com.telnevio.smartv3.server.LocalCloudServer.require;

/**
 * Stand-in for the parts of the maker's cloud API that serve the watch's extras, which cannot be
 * had here: the language packs and the app store's files (apps, games, resource files) that whoever
 * runs the server publishes, and the payment state of each watch (Alipay and WeChat pay
 * activation). Added to a server on this machine (LocalCloudServer does so), under the app API's
 * path; replies are in the app's form {"code":200,"message":"success","data":...}:
 * <ul>
 * <li>{@code /firmware/languageList} (form: firmwareFlag): the packs published for that firmware
 * flag, as [{type (the watch's language code), version, fileName, fileSize, fileUrl}].</li>
 * <li>{@code /appStore/fileList} (form: type, firmwareFlag): the store's files of that type ("1"
 * apps and games, "2" resource files) by group, as [{appGroupId, appx: [{appPackName, appName,
 * appSize (kB), appGroupId, appPack, appPackVersion, appNewFlag}]}].</li>
 * <li>{@code /pay/getDeviceState}, {@code /pay/getPayMacAddress}, {@code /wechat/pay/getDeviceState}
 * (form: macAddress): the watch's {state, payAddress}; a watch not known yet is state 0 with its
 * own address (upper case, no colons) as pay address. {@code /pay/changeDeviceState},
 * {@code /wechat/pay/changeDeviceState} (form: macAddress, state) store its new state.</li>
 * </ul>
 */
public final class LocalDeviceStoreServer {
    private final LocalCloudServer files;
    private final String context;
    /** firmware flag -> the language packs offered */
    private final Map<String, JsonArray> languagePacks = new ConcurrentHashMap<>();
    /** store type -> group id -> the group's files */
    private final Map<String, Map<String, JsonArray>> storeFiles = new ConcurrentHashMap<>();
    /** "alipay"/"wechat" + "/" + mac address -> {state, payAddress} */
    private final Map<String, JsonObject> payStates = new ConcurrentHashMap<>();

    private LocalDeviceStoreServer(LocalCloudServer files, String context) {
        this.files = files;
        this.context = context;
    }

    /** Adds the routes to [server]; [files] serves what is published, [context] is the app API's path. */
    public static LocalDeviceStoreServer register(HttpServer server, LocalCloudServer files, String context) {
        LocalDeviceStoreServer store = new LocalDeviceStoreServer(files, context);
        for (String path : new String[]{"/firmware/languageList", "/appStore/fileList", "/pay/", "/wechat/pay/"}) {
            server.createContext(context + path, store::handle);
        }
        return store;
    }

    /** Offers the pack of watch language [code] in [version] to watches of [firmwareFlag]. */
    public JsonObject publishLanguagePack(String firmwareFlag, int code, String version, byte[] bytes) {
        String fileName = "language_" + code + "_" + version + ".bin";
        JsonObject pack = new JsonObject();
        pack.addProperty("type", code);
        pack.addProperty("version", version);
        pack.addProperty("firmwareVersion", "");
        pack.addProperty("fileName", fileName);
        pack.addProperty("fileSize", bytes.length);
        pack.addProperty("fileUrl", files.publishFile("/language/" + firmwareFlag + "/" + fileName, bytes));
        JsonArray list = languagePacks.computeIfAbsent(firmwareFlag, k -> new JsonArray());
        synchronized (list) {
            list.add(pack);
        }
        return pack.deepCopy();
    }

    /** Puts a file into the store's group [groupId] of [type] ("1" apps and games, "2" resources). */
    public JsonObject publishStoreFile(String type, String groupId, String packName, String name, String version, byte[] bytes) {
        JsonObject file = new JsonObject();
        file.addProperty("appPackName", packName);
        file.addProperty("appName", name);
        file.addProperty("appSize", bytes.length / 1024.0);
        file.addProperty("appGroupId", groupId);
        file.addProperty("appPack", files.publishFile("/appStore/" + type + "/" + packName + "_" + version + ".bin", bytes));
        file.addProperty("appPackVersion", version);
        file.addProperty("appNewFlag", false);
        JsonArray group = storeFiles.computeIfAbsent(type, k -> new ConcurrentHashMap<>())
            .computeIfAbsent(groupId, k -> new JsonArray());
        synchronized (group) {
            group.add(file);
        }
        return file.deepCopy();
    }

    /** The pay state of watch [mac] ("alipay" or "wechat"): {state, payAddress}, or null when never asked. */
    public JsonObject payState(String pay, String mac) {
        JsonObject state = payStates.get(pay + "/" + mac);
        return state == null ? null : state.deepCopy();
    }

    /** Sets the pay address the server has for watch [mac] ("alipay" or "wechat"). */
    public void setPayAddress(String pay, String mac, String payAddress) {
        state(pay, mac).addProperty("payAddress", payAddress);
    }

    private JsonObject state(String pay, String mac) {
        return payStates.computeIfAbsent(pay + "/" + mac, k -> {
            JsonObject state = new JsonObject();
            state.addProperty("state", 0);
            state.addProperty("payAddress", mac.replace(":", "").toUpperCase(Locale.ROOT));
            return state;
        });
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

    private JsonElement route(String path, Map<String, String> params) {
        switch (path) {
            case "/firmware/languageList": {
                JsonArray list = languagePacks.get(require(params, "firmwareFlag"));
                return list == null ? new JsonArray() : list.deepCopy();
            }
            case "/appStore/fileList": {
                JsonArray groups = new JsonArray();
                for (Map.Entry<String, JsonArray> e : storeFiles.getOrDefault(require(params, "type"), Map.of()).entrySet()) {
                    JsonObject group = new JsonObject();
                    group.addProperty("appGroupId", e.getKey());
                    group.add("appx", e.getValue().deepCopy());
                    groups.add(group);
                }
                return groups;
            }
            case "/pay/getDeviceState":
            case "/pay/getPayMacAddress":
                return state("alipay", require(params, "macAddress")).deepCopy();
            case "/wechat/pay/getDeviceState":
                return state("wechat", require(params, "macAddress")).deepCopy();
            case "/pay/changeDeviceState":
            case "/wechat/pay/changeDeviceState": {
                JsonObject state = state(path.startsWith("/wechat") ? "wechat" : "alipay", require(params, "macAddress"));
                state.addProperty("state", Integer.parseInt(require(params, "state")));
                return state.deepCopy();
            }
            default:
                return null;
        }
    }
}

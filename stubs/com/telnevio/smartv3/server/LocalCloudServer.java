package com.telnevio.smartv3.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's cloud API, which cannot be had here: a small HTTP server on this machine
 * that keeps in memory what the app sends (accounts, profiles, devices, uploaded watch data) and
 * answers from it in the app's reply form {"code":200,"message":"success","data":...}. It also
 * serves the watch-face store and files (faces, firmware) that whoever runs it publishes, and keeps
 * the app's reports about them (syncs, downloads, upgrade results).
 * The app reaches it through the user preference API_BASE_URL, e.g. http://127.0.0.1:8080/kotlinweb.
 * Run: {@code java ... com.telnevio.smartv3.server.LocalCloudServer [port]} (see the README).
 */
public final class LocalCloudServer {
    public static final String CONTEXT = "/kotlinweb";

    private final HttpServer server;
    private static final Gson gson = new Gson();
    /** identity -> user profile */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** platform + "/" + openId -> identity */
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** e-mail -> {identity, password} of the e-mail accounts */
    private final Map<String, String[]> emailAccounts = new ConcurrentHashMap<>();
    /** server settings by key (/config/selectByKey); a key never set reads 0 */
    private final Map<String, Integer> configs = new ConcurrentHashMap<>();
    /** identity + "/" + data type -> uploaded records */
    private final Map<String, JsonArray> data = new ConcurrentHashMap<>();
    /** the other reports the app posts without an account (service call logs) */
    private static final java.util.Set<String> REPORTS = java.util.Set.of("/baiduApi/uploadServiceCallLog");
    /** report path -> the reports received */
    private final Map<String, JsonArray> reports = new ConcurrentHashMap<>();
    /** identity + "/" + mac address -> device record */
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** watch-face type -> the store's faces for it (published by whoever runs the server) */
    private final Map<String, JsonArray> watchFaces = new ConcurrentHashMap<>();
    /** watch-face id -> times the app reported it synced */
    private final Map<String, Integer> watchFaceSyncs = new ConcurrentHashMap<>();
    /** upgrade results and download reports the app sent, in order */
    private final JsonArray otaRecords = new JsonArray();
    private final JsonArray downloadReports = new JsonArray();
    /** path -> bytes served as they are (watch-face and firmware files) */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** firmware flag -> the firmware published for those watches (the answer of /firmware/version) */
    private final Map<String, JsonObject> firmwares = new ConcurrentHashMap<>();
    /** AGPS type -> the GPS package published for those watches (the answer of /firmware/gps_package) */
    private final Map<String, JsonObject> gpsPackages = new ConcurrentHashMap<>();
    private final LocalAiServer ai;
    private final LocalDeviceStoreServer deviceStore;
    /** (Device) the offline map service */
    private final LocalMapServer maps;
    /** (Devtools) the factory servers of the developer tools */
    private final LocalFactoryServer factory;
    /** (Me) remote path -> the log bundles the app uploaded (About) */
    private final Map<String, byte[]> logs = new ConcurrentHashMap<>();
    /** (Me) identity -> translation minutes granted: {totalBuyMin, buyMin, freeList} */
    private final Map<String, JsonObject> translationTime = new ConcurrentHashMap<>();
    /** the watch models the server lists to the scan (bleName, supportAutoBinding); the stand-in watch is one */
    private final JsonArray onlineDevices = new JsonArray();
    /** (faces) order number -> order {orderNum, identity, orderType, eleId, subject, amount, payStatus, createdAt, elePath} */
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** (Device) MAC (no colons) -> the third-party activation of that device: {macAdd, code, status, modelId, duration} */
    private final Map<String, JsonObject> thirdDevices = new ConcurrentHashMap<>();
    /** (Status) place name -> the weather published for it: {latitude, longitude, realtime, forecast} */
    private final Map<String, JsonObject> weather = new ConcurrentHashMap<>();
    /** (Device) symbol -> the stock quote published for it (the answer of /stock/list), in published order */
    private final Map<String, JsonObject> stocks = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
    /** firmware flag -> the extra packs published for those watches by kind (the answer of /firmware/extra_pack) */
    private final Map<String, Map<String, JsonObject>> extraPacks = new ConcurrentHashMap<>();
    /** watch model (prototype) -> its configuration (the answer of /ble_device/getDeviceInfo) */
    private final Map<String, JsonObject> deviceConfigs = new ConcurrentHashMap<>();
    /** the app's configuration (the answer of /config/getAppConfigInfo); null while none is published */
    private volatile JsonObject appConfig;
    /** the kinds of extra pack (ExtraPackVersions' fields) -> the form field with the watch's own version of it */
    private static final Map<String, String> EXTRA_PACK_FIELDS = Map.of("uiPackVersion", "uiPackVersion",
        "languagePackVersion", "languagePackVersion", "fontPackVersion", "fontVersion",
        "gpsFirmwareVersion", "gpsPackVersion", "networkFirmwareVersion", "networkPackVersion");

    public LocalCloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(CONTEXT + "/", this::handle);
        server.createContext("/", this::serveFile);
        server.createContext("/orderDetail/", this::orderPage);
        server.createContext("/orderMember/", this::orderPage);
        server.createContext("/agreement/", this::agreementPage);
        ai = LocalAiServer.register(server, CONTEXT);
        LocalGlucoseServer.register(server, CONTEXT);
        deviceStore = LocalDeviceStoreServer.register(server, this, CONTEXT);
        maps = LocalMapServer.register(server, this::publishFile);
        factory = LocalFactoryServer.register(server, CONTEXT);
        listDevice("SW-A1", false);
    }

    /** The watch's language packs, app store files and pay states (device features). */
    public LocalDeviceStoreServer deviceStore() {
        return deviceStore;
    }

    /** (Device) The offline map service on the same server. */
    public LocalMapServer maps() {
        return maps;
    }

    /** (Devtools) The factory servers the developer tools ask (addresses, IMEIs, Tuya keys). */
    public LocalFactoryServer factory() {
        return factory;
    }

    /** Lists the watch model [bleName] among the app's watches (autoBind: paired without the confirm dialog). */
    public void listDevice(String bleName, boolean autoBind) {
        JsonObject device = new JsonObject();
        device.addProperty("bleName", bleName);
        device.addProperty("supportAutoBinding", autoBind ? 1 : 0);
        synchronized (onlineDevices) {
            onlineDevices.add(device);
        }
    }

    /** The AI and translation services on the same server (voice). */
    public LocalAiServer ai() {
        return ai;
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to store under API_BASE_URL. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + CONTEXT;
    }

    /** Sets the server setting [key] that /config/selectByKey answers. */
    public void setConfig(String key, int value) {
        configs.put(key, value);
    }

    /** What was uploaded for one user and data type (a copy). */
    public JsonArray uploaded(String identity, String type) {
        JsonArray list = data.get(identity + "/" + type);
        return list == null ? new JsonArray() : list.deepCopy();
    }

    /** Serves [bytes] at [path] (e.g. "/firmware/a.bin"); returns its URL. */
    public String publishFile(String path, byte[] bytes) {
        files.put(path, bytes.clone());
        return "http://127.0.0.1:" + getPort() + path;
    }

    /**
     * Publishes firmware [version] for the watches of [firmwareFlag]: /firmware/version offers it
     * (with the answer's [flag]: 1 a required upgrade, 2 the watch is bound again after it, 0 neither)
     * to such a watch whose version is older, and its file is served.
     */
    public JsonObject publishFirmware(String firmwareFlag, String version, int flag, byte[] file) {
        return publishFirmware(firmwareFlag, version, flag, firmwareFlag + "_" + version + ".bin", file);
    }

    /** The same for a file published under its own [name]: the offer keeps its name and type (a .bin image, a .zip package). */
    public JsonObject publishFirmware(String firmwareFlag, String version, int flag, String name, byte[] file) {
        JsonObject firmware = new JsonObject();
        firmware.addProperty("fileName", name);
        firmware.addProperty("fileSize", file.length);
        firmware.addProperty("fileUrl", publishFile("/firmware/" + firmwareFlag + "/" + name, file));
        firmware.addProperty("version", version);
        firmware.addProperty("flag", flag);
        firmwares.put(firmwareFlag, firmware);
        return firmware.deepCopy();
    }

    /**
     * Publishes the GPS package [version] for watches of AGPS type [agpsType]: /firmware/gps_package
     * answers it as [{type, version, fileName, fileSize, fileUrl}], and its file is served.
     */
    public JsonObject publishGpsPackage(int agpsType, String version, byte[] file) {
        String name = "gps_" + agpsType + "_" + version + ".bin";
        JsonObject pack = new JsonObject();
        pack.addProperty("type", agpsType);
        pack.addProperty("version", version);
        pack.addProperty("fileName", name);
        pack.addProperty("fileSize", file.length);
        pack.addProperty("fileUrl", publishFile("/firmware/gps/" + name, file));
        gpsPackages.put(String.valueOf(agpsType), pack);
        return pack.deepCopy();
    }

    /** Whether dotted version [a] is newer than [b], part by part as numbers ("1.0.10" is newer than "1.0.9"). */
    private static boolean isNewer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceAll("\\D", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D", "") : "";
            long m = p.isEmpty() ? 0 : Long.parseLong(p);
            long n = q.isEmpty() ? 0 : Long.parseLong(q);
            if (m != n) {
                return m > n;
            }
        }
        return false;
    }

    /**
     * Puts a face into the store for watches of [watchFaceType], in the category [type]: its
     * preview and file are served.
     */
    public JsonObject publishWatchFace(int watchFaceType, int type, int id, String name, byte[] preview, byte[] bin) {
        JsonObject face = new JsonObject();
        face.addProperty("id", id);
        face.addProperty("type", type);
        face.addProperty("name", name);
        face.addProperty("previewUrl", publishFile("/watchFace/" + watchFaceType + "/" + id + ".png", preview));
        face.addProperty("binUrl", publishFile("/watchFace/" + watchFaceType + "/" + id + ".bin", bin));
        face.addProperty("memberAttr", "0");
        JsonArray list = watchFaces.computeIfAbsent(String.valueOf(watchFaceType), k -> new JsonArray());
        synchronized (list) {
            list.add(face);
        }
        return face.deepCopy();
    }

    /** (faces) The same, for a face that costs [price] (in both the local currency and dollars). */
    public JsonObject publishWatchFace(int watchFaceType, int type, int id, String name, byte[] preview, byte[] bin, float price) {
        JsonObject face = publishWatchFace(watchFaceType, type, id, name, preview, bin);
        JsonArray list = watchFaces.get(String.valueOf(watchFaceType));
        synchronized (list) {
            for (JsonElement e : list) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    e.getAsJsonObject().addProperty("amount", price);
                    e.getAsJsonObject().addProperty("dollar", price);
                }
            }
        }
        face.addProperty("amount", price);
        face.addProperty("dollar", price);
        return face;
    }

    /**
     * (Status) The weather of the place [name] at [latitude], [longitude]: /weather/v2 answers it to
     * a phone nearer to it than to any other published place. [realtime] and [forecast] are JSON
     * texts in the watch's fields (BleWeatherRealtime2, BleWeatherForecast2), handed on as they are.
     */
    public void publishWeather(String name, double latitude, double longitude, String realtime, String forecast) {
        JsonObject place = new JsonObject();
        place.addProperty("latitude", latitude);
        place.addProperty("longitude", longitude);
        place.addProperty("realtime", realtime);
        place.addProperty("forecast", forecast);
        weather.put(name, place);
    }

    /**
     * (Device) Publishes the quote of stock [symbol] ([name], its [price], the previous close and the
     * change): /stock/list answers the published quotes in order; publishing a symbol again replaces its quote.
     */
    public JsonObject publishStock(String symbol, String name, float price, float preClose, float change) {
        JsonObject stock = new JsonObject();
        stock.addProperty("symbol", symbol);
        stock.addProperty("name", name);
        stock.addProperty("price", price);
        stock.addProperty("preClose", preClose);
        stock.addProperty("change", change);
        stocks.put(symbol, stock);
        return stock.deepCopy();
    }

    /**
     * (Device) Activates device [mac] for the third-party services (the voice assistant) with the AI
     * model [modelId] and activation [code], as the maker's activation would: /thirdDevice/getThirdDeviceInfo
     * answers it with status 1. A device never activated is refused there.
     */
    public JsonObject activateThirdDevice(String mac, String code, int modelId) {
        JsonObject device = new JsonObject();
        device.addProperty("macAdd", mac.replace(":", "").toUpperCase(java.util.Locale.ROOT));
        device.addProperty("code", code);
        device.addProperty("status", 1);
        device.addProperty("modelId", modelId);
        device.addProperty("duration", 0);
        thirdDevices.put(device.get("macAdd").getAsString(), device);
        return device.deepCopy();
    }

    /**
     * Publishes the extra pack of [kind] (uiPackVersion, languagePackVersion, fontPackVersion,
     * gpsFirmwareVersion or networkFirmwareVersion) in [version] for the watches of [firmwareFlag]:
     * /firmware/extra_pack offers it to such a watch whose own version of it is older, and its file is served.
     */
    public JsonObject publishExtraPack(String firmwareFlag, String kind, String version, byte[] file) {
        if (!EXTRA_PACK_FIELDS.containsKey(kind)) {
            throw new IllegalArgumentException("no such extra pack: " + kind);
        }
        String name = firmwareFlag + "_" + kind + "_" + version + ".bin";
        JsonObject pack = new JsonObject();
        pack.addProperty("fileName", name);
        pack.addProperty("fileSize", file.length);
        pack.addProperty("fileUrl", publishFile("/firmware/extra/" + name, file));
        pack.addProperty("version", version);
        extraPacks.computeIfAbsent(firmwareFlag, k -> new ConcurrentHashMap<>()).put(kind, pack);
        return pack.deepCopy();
    }

    /** Publishes the configuration of watch model [prototype] (DeviceConfigInfo's fields): /ble_device/getDeviceInfo answers it. */
    public void publishDeviceConfig(String prototype, JsonObject config) {
        deviceConfigs.put(prototype, config.deepCopy());
    }

    /** Publishes the app's configuration (AppConfigInfo's fields): /config/getAppConfigInfo answers it. */
    public void publishAppConfig(JsonObject config) {
        appConfig = config.deepCopy();
    }

    /** (faces) The orders kept for [identity], newest first (copies). */
    public JsonArray orders(String identity) {
        JsonArray list = new JsonArray();
        orders.values().stream().filter(o -> o.get("identity").getAsString().equals(identity))
            .sorted((x, y) -> y.get("createdAt").getAsString().compareTo(x.get("createdAt").getAsString()))
            .forEach(o -> list.add(o.deepCopy()));
        return list;
    }

    /**
     * (faces) The billing service cannot be had here: an order stays unpaid ("Created") unless a
     * test pays it with this call.
     */
    public void payOrder(String orderNum) {
        JsonObject order = orders.get(orderNum);
        if (order == null) {
            throw new IllegalArgumentException("no such order: " + orderNum);
        }
        order.addProperty("payStatus", "Payed");
    }

    /** How often the app reported face [id] synced. */
    public int watchFaceSyncs(int id) {
        return watchFaceSyncs.getOrDefault(String.valueOf(id), 0);
    }

    /** The upgrade results the app reported (a copy). */
    public JsonArray otaRecords() {
        synchronized (otaRecords) {
            return otaRecords.deepCopy();
        }
    }

    /** The downloads the app reported (a copy). */
    public JsonArray downloadReports() {
        synchronized (downloadReports) {
            return downloadReports.deepCopy();
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] bytes = files.get(exchange.getRequestURI().getPath());
        if (bytes == null) {
            reply(exchange, 404, 404, "no such file: " + exchange.getRequestURI().getPath(), null);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The reports received on one path (a copy). */
    public JsonArray reports(String path) {
        JsonArray list = reports.get(path);
        return list == null ? new JsonArray() : list.deepCopy();
    }

    /** (Me) The log bundles uploaded, by their path on the server (a copy). */
    public Map<String, byte[]> uploadedLogs() {
        return new LinkedHashMap<>(logs);
    }

    /** (Me) Grants [identity] translation minutes, as a paid order would: {totalBuyMin, buyMin, freeList}. */
    public void grantTranslationTime(String identity, JsonObject time) {
        translationTime.put(identity, time.deepCopy());
    }

    /**
     * (Me) The store's order pages (/orderDetail/#/translateOrder..., the game membership's
     * /orderMember/#/selectMember...): the billing service cannot be had here, so no order is ever paid.
     */
    private void orderPage(HttpExchange exchange) throws IOException {
        byte[] bytes = "<html><body><p>Order: unpaid</p></body></html>".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** (Me) About's pages: the open-source notices and the privacy policy, as plain pages. */
    private static final Map<String, String> AGREEMENTS = Map.of(
        "/agreement/open_source.html", "<html><body><h1>Open-source notices</h1>"
            + "<p>This app is built with open-source libraries. Each is used under its own licence, which comes with it.</p></body></html>",
        "/agreement/privacy.html", "<html><body><h1>Privacy policy</h1>"
            + "<p>This server keeps what the app sends (account, profile, watch and health records) in memory only, "
            + "for as long as it runs, and gives it to no one else.</p></body></html>");

    private void agreementPage(HttpExchange exchange) throws IOException {
        String page = AGREEMENTS.get(exchange.getRequestURI().getPath());
        if (page == null) {
            reply(exchange, 404, 404, "no such page: " + exchange.getRequestURI().getPath(), null);
            return;
        }
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** (Me) A log bundle as the body, its identity and name in the query; the reply is its path. */
    private void uploadLog(HttpExchange exchange) throws IOException {
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        user(require(params, "identity"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        if (body.size() == 0) {
            throw new IllegalArgumentException("the log file is empty");
        }
        String name = require(params, "name");
        logs.put(name, body.toByteArray());
        reply(exchange, 200, 200, "success", new JsonPrimitive(name));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
            if (path.equals("/file/uploadLog")) {
                uploadLog(exchange);
                return;
            }
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonElement json = null;
            if (type != null && type.contains("json") && !body.isEmpty()) {
                json = JsonParser.parseString(body);
            } else {
                params.putAll(parseForm(body));
            }
            JsonElement result = route(path, params, json);
            if (result == null) {
                reply(exchange, 404, 404, "no such path: " + path, null);
            } else {
                reply(exchange, 200, 200, "success", result);
            }
        } catch (IllegalArgumentException e) {
            reply(exchange, 400, 400, e.getMessage(), null);
        } catch (SecurityException e) {
            reply(exchange, 401, 401, e.getMessage(), null);
        } catch (RuntimeException e) {
            reply(exchange, 500, 500, String.valueOf(e), null);
        }
    }

    /** The reply's data for one request, or null when the path is unknown. */
    private JsonElement route(String path, Map<String, String> params, JsonElement json) {
        if (path.equals("/appuser/signin_third_party")) {
            return signIn(params);
        }
        if (path.equals("/appuser/signin")) {
            return emailSignIn(params);
        }
        if (path.equals("/config/selectByKey")) {
            String key = require(params, "key");
            JsonObject config = new JsonObject();
            config.addProperty("configKey", key);
            config.addProperty("configValue", configs.getOrDefault(key, 0));
            return config;
        }
        if (path.equals("/appuser/update")) {
            return updateUser(fields(params, json));
        }
        if (path.equals("/appuser/get")) {
            return user(require(params, "identity"));
        }
        if (path.equals("/ble_device/update") || path.equals("/ble_device/update2")) {
            // update2 names the device by macAddress, update by address; the reply's data is that name
            JsonObject device = fields(params, json);
            String identity = string(device, "identity");
            String mac = string(device, device.has("macAddress") ? "macAddress" : "address");
            user(identity);
            devices.put(identity + "/" + mac, device);
            return new JsonPrimitive(mac);
        }
        if (REPORTS.contains(path)) {
            // the reply's data is the number of reports kept on that path
            JsonArray list = reports.computeIfAbsent(path, k -> new JsonArray());
            synchronized (list) {
                list.add(fields(params, json));
                return new JsonPrimitive(list.size());
            }
        }
        if (path.startsWith("/data/upload/")) {
            return upload(path.substring("/data/upload/".length()), json);
        }
        if (path.equals("/watchface/list")) {
            // the faces for the asking watch's face type, of one category when a type > 0 is given
            int type = params.containsKey("type") ? Integer.parseInt(params.get("type")) : 0;
            JsonArray faces = new JsonArray();
            for (JsonElement face : faces(require(params, "watchFaceType"))) {
                if (type <= 0 || face.getAsJsonObject().get("type").getAsInt() == type) {
                    faces.add(face);
                }
            }
            return faces;
        }
        if (path.equals("/watchface/category")) {
            // the same faces by category, as {total, time, categorys: [{type, list: [{id, previewPath, binPath}]}]}
            Map<Integer, JsonArray> byType = new java.util.TreeMap<>();
            JsonArray faces = faces(require(params, "watchFaceType"));
            for (JsonElement element : faces) {
                JsonObject face = element.getAsJsonObject();
                JsonObject info = new JsonObject();
                info.add("id", face.get("id"));
                info.add("previewPath", face.get("previewUrl"));
                info.add("binPath", face.get("binUrl"));
                byType.computeIfAbsent(face.get("type").getAsInt(), k -> new JsonArray()).add(info);
            }
            JsonArray categories = new JsonArray();
            for (Map.Entry<Integer, JsonArray> e : byType.entrySet()) {
                JsonObject category = new JsonObject();
                category.addProperty("type", e.getKey());
                category.add("list", e.getValue());
                categories.add(category);
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", faces.size());
            result.addProperty("time", String.valueOf(System.currentTimeMillis()));
            result.add("categorys", categories);
            return result;
        }
        if (path.equals("/watchface/sync")) {
            return new JsonPrimitive(watchFaceSyncs.merge(require(params, "id"), 1, Integer::sum));
        }
        if (path.equals("/ble_device/online_list")) {
            synchronized (onlineDevices) {
                return onlineDevices.deepCopy();
            }
        }
        if (path.equals("/firmware/version")) {
            // the firmware published for the watch's flag when it is newer than the watch's
            JsonObject firmware = firmwares.get(params.getOrDefault("flag", ""));
            if (firmware != null && isNewer(firmware.get("version").getAsString(), params.getOrDefault("firmwareVersion", ""))) {
                return firmware.deepCopy();
            }
            // else nothing newer: no version
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (path.equals("/firmware/extra_pack")) {
            // of the packs published for the watch's flag, those newer than the watch's own, by kind
            JsonObject offer = new JsonObject();
            extraPacks.getOrDefault(params.getOrDefault("flag", ""), Map.of()).forEach((kind, pack) -> {
                if (isNewer(pack.get("version").getAsString(), params.getOrDefault(EXTRA_PACK_FIELDS.get(kind), ""))) {
                    offer.add(kind, pack.deepCopy());
                }
            });
            return offer;
        }
        if (path.equals("/ble_device/getDeviceInfo")) {
            // the configuration published for the watch's model; none: no data (the app's own defaults)
            JsonObject config = deviceConfigs.get(require(params, "prototype"));
            return config == null ? com.google.gson.JsonNull.INSTANCE : config.deepCopy();
        }
        if (path.equals("/config/getAppConfigInfo")) {
            JsonObject config = appConfig;
            return config == null ? com.google.gson.JsonNull.INSTANCE : config.deepCopy();
        }
        if (path.equals("/thirdDevice/getThirdDeviceInfo")) {
            JsonObject device = thirdDevices.get(require(params, "macAddress").toUpperCase(java.util.Locale.ROOT));
            if (device == null) {
                throw new IllegalArgumentException("device not activated: " + params.get("macAddress"));
            }
            return device.deepCopy();
        }
        if (path.equals("/firmware/gps_package")) {
            // the package published for the watch's AGPS type, as a list of one; none published is refused
            JsonObject pack = gpsPackages.get(require(params, "agpsType"));
            if (pack == null) {
                throw new IllegalArgumentException("no GPS package for AGPS type " + params.get("agpsType"));
            }
            JsonArray packs = new JsonArray();
            packs.add(pack.deepCopy());
            return packs;
        }
        if (path.equals("/weather/v2")) {
            return weatherAt(params);
        }
        if (path.equals("/stock/list")) {
            synchronized (stocks) {
                JsonArray list = new JsonArray();
                stocks.values().forEach(stock -> list.add(stock.deepCopy()));
                return list;
            }
        }
        if (path.equals("/ota/record")) {
            return record(otaRecords, fields(params, json));
        }
        if (path.equals("/file/downloadInfoCount")) {
            return record(downloadReports, fields(params, json));
        }
        if (path.equals("/translation/time")) {
            // nothing is bought unless granted: the store's orders stay unpaid
            user(require(params, "identity"));
            JsonObject time = translationTime.get(params.get("identity"));
            if (time == null) {
                time = new JsonObject();
                time.addProperty("totalBuyMin", 0);
                time.addProperty("buyMin", 0);
                time.add("freeList", new JsonArray());
            }
            return time.deepCopy();
        }
        if (path.equals("/order/create")) {
            // (faces) a new unpaid order of the user for one thing (eleId) of a kind (orderType)
            String identity = require(params, "identity");
            user(identity);
            JsonObject order = new JsonObject();
            String orderNum = String.valueOf(System.currentTimeMillis()) + (orders.size() + 1);
            order.addProperty("orderNum", orderNum);
            order.addProperty("identity", identity);
            order.addProperty("orderType", require(params, "orderType"));
            order.addProperty("eleId", require(params, "eleId"));
            order.addProperty("subject", params.get("orderType") + " " + params.get("eleId"));
            order.addProperty("amount", 0.0);
            order.addProperty("elePath", "");
            for (JsonArray list : watchFaces.values()) {
                for (JsonElement e : list) {
                    JsonObject face = e.getAsJsonObject();
                    if ("WatchFace".equals(params.get("orderType")) && face.get("id").getAsString().equals(params.get("eleId"))) {
                        order.addProperty("subject", face.get("name").getAsString());
                        order.add("amount", face.has("amount") ? face.get("amount") : new JsonPrimitive(0));
                        order.add("elePath", face.get("previewUrl"));
                    }
                }
            }
            order.addProperty("payStatus", "Created");
            order.addProperty("createdAt", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            orders.put(orderNum, order);
            JsonObject created = new JsonObject();
            created.addProperty("orderNum", orderNum);
            return created;
        }
        if (path.equals("/order/detail")) {
            JsonObject order = orders.get(require(params, "orderNum"));
            if (order == null || !order.get("identity").getAsString().equals(require(params, "identity"))) {
                throw new IllegalArgumentException("no such order: " + params.get("orderNum"));
            }
            return order.deepCopy();
        }
        if (path.startsWith("/data/list/")) {
            String identity = require(params, "identity");
            user(identity);
            return uploaded(identity, path.substring("/data/list/".length()));
        }
        return null;
    }

    /**
     * Signs in with a third party's openId: the same platform and openId give the same account,
     * which keeps the sign-in it was opened with as its thirdPlatform (platform, openId).
     */
    private JsonElement signIn(Map<String, String> params) {
        String platform = require(params, "platform");
        String openId = require(params, "openId");
        String identity = accounts.computeIfAbsent(platform + "/" + openId, k -> UUID.randomUUID().toString());
        JsonObject user = users.computeIfAbsent(identity, k -> new JsonObject());
        synchronized (user) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!user.has(e.getKey())) {
                    user.addProperty(e.getKey(), e.getValue());
                }
            }
            if (!user.has("thirdPlatform")) {
                JsonObject thirdPlatform = new JsonObject();
                thirdPlatform.addProperty("platform", platform);
                thirdPlatform.addProperty("openId", openId);
                user.add("thirdPlatform", thirdPlatform);
            }
            user.addProperty("identity", identity);
            user.addProperty("dbUrl", getBaseUrl());
            return user.deepCopy();
        }
    }

    /**
     * Signs in with an e-mail and password: the first sign-in of an e-mail opens its account with
     * that password; later ones must give the same password, else they are refused (401).
     */
    private JsonElement emailSignIn(Map<String, String> params) {
        String email = require(params, "email").toLowerCase(java.util.Locale.ROOT);
        String password = require(params, "password");
        String[] account = emailAccounts.computeIfAbsent(email,
            k -> new String[]{UUID.randomUUID().toString(), password});
        if (!account[1].equals(password)) {
            throw new SecurityException("wrong password");
        }
        JsonObject user = users.computeIfAbsent(account[0], k -> new JsonObject());
        synchronized (user) {
            if (!user.has("email")) {
                user.addProperty("email", email);
            }
            // the project the app signs in for, as the other sign-ins keep it
            if (!user.has("projectId") && params.containsKey("projectId")) {
                user.addProperty("projectId", params.get("projectId"));
            }
            user.addProperty("identity", account[0]);
            user.addProperty("dbUrl", getBaseUrl());
            return user.deepCopy();
        }
    }

    private JsonElement updateUser(JsonObject fields) {
        JsonObject user = user(string(fields, "identity"));
        synchronized (user) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                user.add(e.getKey(), e.getValue());
            }
            return user.deepCopy();
        }
    }

    /** Body {"identity": ..., "data": [...]}: the records are appended; the reply counts them. */
    private JsonElement upload(String type, JsonElement json) {
        if (json == null || !json.isJsonObject()) {
            throw new IllegalArgumentException("a JSON body is needed");
        }
        JsonObject body = json.getAsJsonObject();
        String identity = string(body, "identity");
        user(identity);
        JsonElement records = body.get("data");
        if (records == null || !records.isJsonArray()) {
            throw new IllegalArgumentException("data must be a list");
        }
        JsonArray list = data.computeIfAbsent(identity + "/" + type, k -> new JsonArray());
        synchronized (list) {
            list.addAll(records.getAsJsonArray());
        }
        return gson.toJsonTree(records.getAsJsonArray().size());
    }

    /**
     * (Status) The WeatherStatus of the published place nearest to the asking phone (latitude,
     * longitude): mLocation, mRealtime, and mForecast when forecast=1 (else empty); mWeather stays empty.
     */
    private JsonElement weatherAt(Map<String, String> params) {
        double lat = Double.parseDouble(require(params, "latitude"));
        double lon = Double.parseDouble(require(params, "longitude"));
        Map.Entry<String, JsonObject> nearest = null;
        double best = Double.MAX_VALUE;
        for (Map.Entry<String, JsonObject> e : weather.entrySet()) {
            double dLat = e.getValue().get("latitude").getAsDouble() - lat;
            double dLon = (e.getValue().get("longitude").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = e;
            }
        }
        if (nearest == null) {
            throw new IllegalArgumentException("no weather is published");
        }
        JsonObject status = new JsonObject();
        status.addProperty("mWeather", "");
        status.addProperty("mRealtime", nearest.getValue().get("realtime").getAsString());
        status.addProperty("mForecast", "1".equals(params.get("forecast")) ? nearest.getValue().get("forecast").getAsString() : "");
        status.addProperty("mLocation", nearest.getKey());
        return status;
    }

    private JsonArray faces(String watchFaceType) {
        JsonArray list = watchFaces.get(watchFaceType);
        if (list == null) {
            return new JsonArray();
        }
        synchronized (list) {
            return list.deepCopy();
        }
    }

    private static JsonElement record(JsonArray list, JsonObject record) {
        synchronized (list) {
            list.add(record);
            return new JsonPrimitive(list.size());
        }
    }

    private JsonObject user(String identity) {
        JsonObject user = users.get(identity);
        if (user == null) {
            throw new IllegalArgumentException("unknown identity: " + identity);
        }
        return user;
    }

    private static JsonObject fields(Map<String, String> params, JsonElement json) {
        JsonObject fields = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            fields.addProperty(e.getKey(), e.getValue());
        }
        return fields;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw new IllegalArgumentException(key + " is missing");
        }
        return value.getAsString();
    }

    static String require(Map<String, String> params, String key) {
        String value = params.get(key);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(key + " is missing");
        }
        return value;
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Replies [status] with the servers' JSON form {"code","message","data"}; shared by the other stand-in servers here. */
    static void reply(HttpExchange exchange, int status, int code, String message, JsonElement result)
            throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", result);
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        LocalCloudServer server = new LocalCloudServer(port);
        server.start();
        System.out.println("LocalCloudServer: set API_BASE_URL to " + server.getBaseUrl());
    }
}

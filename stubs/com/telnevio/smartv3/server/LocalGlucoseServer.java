package com.telnevio.smartv3.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static com.telnevio.smartv3.server.LocalCloudServer.reply;

/**
 * Stand-in for the blood-glucose estimate service (BGEM) and its algorithm, which cannot be had
 * here. It is no medical model: it turns the PPG readings it is sent into a range by a plain rule
 * (below). Added to a server on this machine (LocalCloudServer does so):
 * <ul>
 * <li>POST {@code /kotlinweb/glicemia/measurement}, a JSON range analysis {"start","end","fasting",
 * "nBit","ppgData":[{"ppg":[...],"time"}]}: the estimate is made and kept; the reply's data is
 * {"measurement_id"}.</li>
 * <li>GET {@code /kotlinweb/glicemia/measurement/<id>}: {"measurement_id","lower_bound","upper_bound"}
 * in mmol/L.</li>
 * </ul>
 * The rule: the samples' mean magnitude, as a share of the full scale of nBit signed bits, places
 * the middle of the range between 3.9 and 7.0 mmol/L fasting (10.0 otherwise); their standard
 * deviation, as a share of the full scale, widens it from 0.4 to 2.0 mmol/L.
 */
public final class LocalGlucoseServer {
    private final String path;
    private final Map<String, JsonObject> measurements = new ConcurrentHashMap<>();

    private LocalGlucoseServer(String path) {
        this.path = path;
    }

    /** Adds the service's routes to [server]; [context] is the app API's path (LocalCloudServer.CONTEXT). */
    public static LocalGlucoseServer register(HttpServer server, String context) {
        LocalGlucoseServer glucose = new LocalGlucoseServer(context + "/glicemia/measurement");
        server.createContext(glucose.path, glucose::handle);
        return glucose;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String requestPath = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (requestPath.equals(path) && exchange.getRequestMethod().equals("POST")) {
                JsonObject measurement = estimate(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                measurements.put(measurement.get("measurement_id").getAsString(), measurement);
                JsonObject data = new JsonObject();
                data.add("measurement_id", measurement.get("measurement_id"));
                reply(exchange, 200, 200, "success", data);
            } else if (requestPath.startsWith(path + "/")) {
                JsonObject measurement = measurements.get(requestPath.substring(path.length() + 1));
                if (measurement == null) {
                    reply(exchange, 404, 404, "no such measurement", null);
                } else {
                    reply(exchange, 200, 200, "success", measurement);
                }
            } else {
                reply(exchange, 404, 404, "no such path: " + requestPath, null);
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            reply(exchange, 400, 400, String.valueOf(e.getMessage()), null);
        }
    }

    private JsonObject estimate(JsonObject analysis) {
        int nBit = analysis.has("nBit") ? analysis.get("nBit").getAsInt() : 16;
        boolean fasting = analysis.has("fasting") && analysis.get("fasting").getAsBoolean();
        double fullScale = Math.pow(2, nBit - 1);
        double sum = 0;
        double sumOfSquares = 0;
        long count = 0;
        JsonArray packets = analysis.has("ppgData") ? analysis.getAsJsonArray("ppgData") : new JsonArray();
        for (JsonElement packet : packets) {
            for (JsonElement sample : packet.getAsJsonObject().getAsJsonArray("ppg")) {
                double value = sample.getAsDouble();
                sum += Math.abs(value);
                sumOfSquares += value * value;
                count++;
            }
        }
        if (count == 0) {
            throw new IllegalArgumentException("no PPG readings");
        }
        double mean = sum / count;
        double variance = Math.max(0, sumOfSquares / count - mean * mean);
        double level = Math.min(1, mean / fullScale);
        double spread = Math.min(1, Math.sqrt(variance) / fullScale);
        double middle = 3.9 + level * ((fasting ? 7.0 : 10.0) - 3.9);
        double width = 0.4 + spread * 1.6;
        JsonObject measurement = new JsonObject();
        measurement.addProperty("measurement_id", UUID.randomUUID().toString());
        measurement.addProperty("lower_bound", Math.round((middle - width / 2) * 10) / 10.0);
        measurement.addProperty("upper_bound", Math.round((middle + width / 2) * 10) / 10.0);
        return measurement;
    }
}

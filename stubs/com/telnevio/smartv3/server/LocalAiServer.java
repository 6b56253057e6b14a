package com.telnevio.smartv3.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the AI and translation cloud services, which cannot be had here; it answers from
 * what it is sent, with no model behind it. Added to a server on this machine (LocalCloudServer
 * does so), so the app reaches it through the same base URL:
 * <ul>
 * <li>{@code /kotlinweb/ai/chat}: a JSON question {"text"} is answered by a stream of
 * {@code data:} lines in the app's reply form, {"text":...,"ended":0|1}, that together say the
 * question back ("You said: ...").</li>
 * <li>{@code /kotlinweb/ai/text2Audio?text=}: speech for a text: a WAV of silence, 60 ms a
 * character (16 kHz mono).</li>
 * <li>{@code /kotlinweb/ai/callTranslation}: a call-translation room for the form's from, to and
 * mode: its createUrl and shareUrl on this server.</li>
 * <li>{@code /kotlinweb/sparkchain/license}: the watch licence of the on-phone SparkChain
 * features: always refused (code 403).</li>
 * <li>{@code /sparkchain/its} (the SparkChain stand-in's text translation): {"text","to"} gives
 * {"dst": "[to] text"}.</li>
 * <li>{@code /sparkchain/tts}: silence as above, as raw PCM.</li>
 * <li>{@code /v1/models} (the OpenAI key check, VoiceManager.openAiCheck): a key of OpenAI's form
 * ("Bearer sk-" and at least 20 characters) gets the model list; any other is refused (401,
 * OpenAI's error form). It holds no accounts, so the form is all it checks.</li>
 * <li>{@code /kotlinweb/ai/transcriptions} (a WAV file, multipart "file"), {@code /realtime_asr}
 * (the Baidu real-time recogniser stand-in: 16 kHz 16-bit mono PCM) and {@code /sparkchain/asr}
 * (the SparkChain stand-in's recogniser: the same PCM): no words are understood; what
 * is heard is written down as its length, "(N ms of speech)" for the 20 ms frames louder than a
 * whisper, "" for silence. The first answers {"data": text} in the app's reply form, the second
 * one JSON result frame a line, {"err_no":0,"type":"MID_TEXT"|"FIN_TEXT","result":text}, the third
 * {"text": text}.</li>
 * <li>Pictures (the face hub's AIGC page; no model behind it): a picture is made from the prompt it
 * is given, a band of colour for each of its words, the colour from the word, as a 240x240 PNG.
 * {@code /kotlinweb/ai/generateImg} (JSON {"query"}) answers {"imageAuthUrl","imageSign"}, the picture
 * served at that address; {@code /kotlinweb/baiduDuer/aigc_create_job} (form query) answers a
 * {"jobId"}, and {@code /kotlinweb/baiduDuer/aigc_find_job} (form jobId) the job done:
 * {"jobs":[{"progressRate":100}],"exampleImg":[address],"imageSign"} (progressRate 50, still
 * rendering, for the first queries that {@link #renderFor} names); {@code /sparkchain/image?query=}
 * (the SparkChain stand-in) answers the PNG itself.</li>
 * </ul>
 * What was asked is kept (requests()).
 */
public final class LocalAiServer {
    private static final int SAMPLE_RATE = 16000;
    private static final int MS_PER_CHAR = 60;

    private final Gson gson = new Gson();
    private final String context;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** The prompts of the pictures made, by picture id (a job's id is its picture's). */
    private final Map<String, String> pictures = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger rendering = new java.util.concurrent.atomic.AtomicInteger();

    private LocalAiServer(String context) {
        this.context = context;
    }

    /** Adds the AI routes to [server]; [context] is the app API's path (LocalCloudServer.CONTEXT). */
    public static LocalAiServer register(HttpServer server, String context) {
        LocalAiServer ai = new LocalAiServer(context);
        server.createContext(context + "/ai/", ai::handle);
        server.createContext(context + "/sparkchain/", ai::handle);
        server.createContext("/sparkchain/", ai::handle);
        server.createContext("/v1/models", ai::handle);
        server.createContext("/realtime_asr", ai::handle);
        server.createContext(context + "/baiduDuer/", ai::handle);
        return ai;
    }

    /** The next {@code queries} job queries find their job still rendering (progressRate 50). */
    public void renderFor(int queries) {
        rendering.set(queries);
    }

    /** The requests received, as "path body" lines, oldest first. */
    public List<String> requests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.UTF_8);
        requests.add(path + " " + (path.endsWith("/asr") || path.endsWith("/transcriptions") ? body.length + " bytes" : text));
        try {
            if (path.equals(context + "/ai/chat")) {
                String question = JsonParser.parseString(text).getAsJsonObject().get("text").getAsString();
                chat(exchange, "You said: " + question);
            } else if (path.equals(context + "/ai/callTranslation")) {
                Map<String, String> form = parseForm(text);
                String room = "/callTranslation/" + java.util.UUID.randomUUID()
                        + "?from=" + form.get("from") + "&to=" + form.get("to") + "&mode=" + form.get("mode");
                String host = "http://" + exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
                JsonObject data = new JsonObject();
                data.addProperty("createUrl", host + room);
                data.addProperty("shareUrl", host + room + "&share=1");
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 200);
                reply.addProperty("message", "success");
                reply.add("data", data);
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(context + "/ai/text2Audio")) {
                send(exchange, 200, "audio/wav", wav(silence(query.getOrDefault("text", ""))));
            } else if (path.equals(context + "/sparkchain/license")) {
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 403);
                reply.addProperty("message", "this watch holds no licence");
                reply.add("data", null);
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/sparkchain/its")) {
                JsonObject request = JsonParser.parseString(text).getAsJsonObject();
                JsonObject reply = new JsonObject();
                reply.addProperty("dst", "[" + request.get("to").getAsString() + "] " + request.get("text").getAsString());
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/sparkchain/asr")) {
                JsonObject reply = new JsonObject();
                reply.addProperty("text", heard(body, 0));
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(context + "/ai/transcriptions")) {
                byte[] wav = filePart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 200);
                reply.addProperty("message", "success");
                reply.addProperty("data", heard(wav, 44));
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/realtime_asr")) {
                String heard = heard(body, 0);
                String frames = frame("MID_TEXT", heard) + "\n" + frame("FIN_TEXT", heard) + "\n";
                send(exchange, 200, "application/json; charset=utf-8", frames.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(context + "/ai/generateImg")) {
                String id = newPicture(JsonParser.parseString(text).getAsJsonObject().get("query").getAsString());
                JsonObject data = new JsonObject();
                data.addProperty("imageAuthUrl", pictureUrl(exchange, id));
                data.addProperty("imageSign", id);
                send(exchange, 200, "application/json; charset=utf-8", ok(data));
            } else if (path.equals(context + "/baiduDuer/aigc_create_job")) {
                JsonObject data = new JsonObject();
                data.addProperty("jobId", newPicture(LocalCloudServer.require(parseForm(text), "query")));
                send(exchange, 200, "application/json; charset=utf-8", ok(data));
            } else if (path.equals(context + "/baiduDuer/aigc_find_job")) {
                String id = LocalCloudServer.require(parseForm(text), "jobId");
                if (!pictures.containsKey(id)) {
                    throw new IllegalArgumentException("no such job: " + id);
                }
                JsonObject progress = new JsonObject();
                progress.addProperty("progressRate", rendering.getAndDecrement() > 0 ? 50 : 100);
                JsonObject data = new JsonObject();
                data.add("jobs", gson.toJsonTree(List.of(progress)));
                data.add("exampleImg", gson.toJsonTree(List.of(pictureUrl(exchange, id))));
                data.addProperty("imageSign", id);
                send(exchange, 200, "application/json; charset=utf-8", ok(data));
            } else if (path.startsWith(context + "/ai/picture/") && pictures.containsKey(path.substring(path.lastIndexOf('/') + 1))) {
                send(exchange, 200, "image/png", picture(pictures.get(path.substring(path.lastIndexOf('/') + 1))));
            } else if (path.equals("/sparkchain/image")) {
                send(exchange, 200, "image/png", picture(LocalCloudServer.require(query, "query")));
            } else if (path.equals("/sparkchain/tts")) {
                send(exchange, 200, "audio/L16", silence(text));
            } else if (path.equals("/v1/models")) {
                String key = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
                boolean valid = key.startsWith("Bearer sk-") && key.length() >= "Bearer ".length() + 20;
                String reply = valid
                    ? "{\"object\":\"list\",\"data\":[{\"id\":\"gpt-4o-mini\",\"object\":\"model\"}]}"
                    : "{\"error\":{\"message\":\"Incorrect API key provided\",\"type\":\"invalid_request_error\",\"code\":\"invalid_api_key\"}}";
                send(exchange, valid ? 200 : 401, "application/json", reply.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String newPicture(String prompt) {
        String id = java.util.UUID.randomUUID().toString();
        pictures.put(id, prompt);
        return id;
    }

    private String pictureUrl(HttpExchange exchange, String id) {
        return "http://" + exchange.getLocalAddress().getAddress().getHostAddress() + ":"
            + exchange.getLocalAddress().getPort() + context + "/ai/picture/" + id;
    }

    /** [data] in the app's reply form. */
    private byte[] ok(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "success");
        reply.add("data", data);
        return gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    /** A 240x240 PNG of [prompt]: a band of colour for each of its words, top to bottom, the colour from the word. */
    private static byte[] picture(String prompt) throws IOException {
        String[] words = prompt.trim().split("\\s+");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            int rgb = words[y * words.length / 240].hashCode() & 0xFFFFFF;
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The answer in pieces of up to four characters, one data line each. */
    private void chat(HttpExchange exchange, String answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = 0; i < answer.length(); i += 4) {
                int end = Math.min(answer.length(), i + 4);
                JsonObject data = new JsonObject();
                data.addProperty("text", answer.substring(i, end));
                data.addProperty("ended", end == answer.length() ? 1 : 0);
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 200);
                reply.addProperty("message", "success");
                reply.add("data", data);
                out.write(("data:" + gson.toJson(reply) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    /** What a recogniser without words hears in 16-bit PCM from [offset]: its loud 20 ms frames. */
    private static String heard(byte[] pcm, int offset) {
        ByteBuffer samples = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        int frame = SAMPLE_RATE / 50;
        int loud = 0;
        for (int start = offset; start + frame * 2 <= pcm.length; start += frame * 2) {
            double sum = 0;
            for (int i = 0; i < frame; i++) {
                double v = samples.getShort(start + i * 2);
                sum += v * v;
            }
            if (Math.sqrt(sum / frame) > 500) {
                loud++;
            }
        }
        return loud == 0 ? "" : "(" + loud * 20 + " ms of speech)";
    }

    private String frame(String type, String result) {
        JsonObject frame = new JsonObject();
        frame.addProperty("err_no", 0);
        frame.addProperty("err_msg", "OK");
        frame.addProperty("type", type);
        frame.addProperty("result", result);
        return gson.toJson(frame);
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(byte[] body, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        int name = indexOf(body, "name=\"file\"".getBytes(StandardCharsets.US_ASCII), 0);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), name) + 4;
        int end = indexOf(body, ("\r\n" + boundary).getBytes(StandardCharsets.US_ASCII), start);
        if (name < 0 || start < 4 || end < 0) {
            throw new IllegalArgumentException("no file part");
        }
        return java.util.Arrays.copyOfRange(body, start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] silence(String text) {
        return new byte[SAMPLE_RATE * 2 * MS_PER_CHAR * text.length() / 1000];
    }

    private static byte[] wav(byte[] pcm) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length)
            .put("WAVE".getBytes(StandardCharsets.US_ASCII)).put("fmt ".getBytes(StandardCharsets.US_ASCII))
            .putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
            .putShort((short) 2).putShort((short) 16)
            .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(header.array());
        out.writeBytes(pcm);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}

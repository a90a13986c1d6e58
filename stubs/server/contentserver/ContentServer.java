/*
 * Stand-in for the app's content server, which can't be had here: a small working replacement on
 * the JDK's HTTP server, serving on 127.0.0.1 at a free port. It answers the form posts of
 * Bday_ServiceForUser under <base>api/auth/, computed from content.json beside it, and serves the
 * placeholder images of files/ under <base><main_base>/<base_01>/<base_02 or base_03>/<appid>/.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ContentServer {
    public static final Path HOME = Paths.get("stubs", "server");
    private static final String API = "/api/auth/";

    private final String secretKey;
    private final JsonObject data;
    private final JsonObject folders;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    /**
     * Starts serving at once; login accepts only secretKey.
     */
    public ContentServer(String secretKey, JsonObject data) throws IOException {
        this.secretKey = secretKey;
        this.data = data;
        this.folders = data.getAsJsonObject("folders");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(API, this::api);
        server.createContext("/", this::file);
        server.start();
    }

    public static JsonObject readData() throws IOException {
        return new JsonParser().parse(Files.readString(HOME.resolve("content.json"))).getAsJsonObject();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        boolean signedIn = auth != null && auth.startsWith("Bearer ") && tokens.contains(auth.substring(7));
        String call = exchange.getRequestURI().getPath().substring(API.length());
        JsonObject answer = new JsonObject();
        int status = 200;
        if (call.equals("login")) {
            if (secretKey.equals(form.get("secrateKey"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                answer.addProperty("access_token", token);
                answer.addProperty("token_type", "Bearer");
                for (String key : folders.keySet()) {
                    answer.add(key, folders.get(key));
                }
            } else {
                status = 401;
            }
        } else if (call.equals("get-update")) {
            answer.add("data", data.get("update"));
        } else if (!call.equals("categories") && !call.equals("videos-by-category")) {
            status = 404;
        } else if (!signedIn) {
            status = 401;
        } else if (call.equals("categories")) {
            answer.add("data", data.get("categories"));
        } else {
            status = videos(form, answer);
        }
        if (status != 200) {
            answer.addProperty("message", status == 401 ? "Unauthenticated." : "Not found.");
        }
        send(exchange, status, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * One page of category cid: the first page_size of its videos whose ids the app has not sent
     * back in ids, which joins earlier pages' ids with ',' and '|'.
     */
    private int videos(Map<String, String> form, JsonObject answer) {
        List<String> shown = Arrays.asList(form.getOrDefault("ids", "").split("[,|]"));
        JsonArray left = new JsonArray();
        for (JsonElement video : data.getAsJsonArray("videos")) {
            JsonObject fields = video.getAsJsonObject();
            if (fields.get("cid").getAsString().equals(form.get("cid")) && !shown.contains(fields.get("id").getAsString())) {
                left.add(fields);
            }
        }
        if (left.size() == 0) {
            return 404;
        }
        int pageSize = data.get("page_size").getAsInt();
        JsonArray page = new JsonArray();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < Math.min(pageSize, left.size()); i++) {
            page.add(left.get(i));
            ids.append(i == 0 ? "" : ",").append(left.get(i).getAsJsonObject().get("id").getAsString());
        }
        answer.add("data", page);
        answer.addProperty("ids", ids.toString());
        answer.addProperty("next_page", left.size() > pageSize ? String.valueOf(Integer.parseInt(form.getOrDefault("page", "1")) + 1) : "0");
        return 200;
    }

    private void file(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring(1).split("/");
        Path file = HOME.resolve("files").resolve(parts[parts.length - 1]);
        boolean known = parts.length == 5 && parts[0].equals(folder("main_base_Ads")) && parts[1].equals(folder("base_01"))
                && (parts[2].equals(folder("base_02")) || parts[2].equals(folder("base_03")));
        if (!known || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "Not found.".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file);
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private String folder(String key) {
        return folders.get(key).getAsString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/* Replaces the app maker's engine server: serves the in-house campaigns from campaigns.json beside this file
 * (with the campaign image beside it, and a plain page for the site's other links), and takes the push-token
 * registrations. Runs on 127.0.0.1;
 * the app reaches it through Slave.ENGINE_URL = "http://127.0.0.1:<port>/". */
package engine.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EngineServer {

    private enum Reply { CAMPAIGN, ERROR, EMPTY }

    private final HttpServer server;
    private final JsonArray campaigns;
    private final List<String> registrations = Collections.synchronizedList(new ArrayList<>());
    private int nextCampaign;
    private Reply nextReply = Reply.CAMPAIGN;

    private EngineServer(HttpServer server, JsonArray campaigns) {
        this.server = server;
        this.campaigns = campaigns;
    }

    /** Starts the server on 127.0.0.1 and the given port (0 = a free port). */
    public static EngineServer start(int port) throws IOException {
        String json = new String(Files.readAllBytes(new File("stubs/engine/server/campaigns.json").toPath()),
                StandardCharsets.UTF_8);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        EngineServer engine = new EngineServer(http, JsonParser.parseString(json).getAsJsonArray());
        http.createContext("/inhouse", engine::inhouse);
        http.createContext("/gcm", engine::gcm);
        http.createContext("/img", engine::image);
        http.createContext("/", exchange -> send(exchange, 200, "text/html",
                "<html><body><h1>Free Run</h1></body></html>"));
        http.start();
        return engine;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Bodies of the accepted push-token registrations, in arrival order. */
    public List<String> registrations() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    /** The next inhouse reply is an error status (500). */
    public synchronized void failNext() {
        nextReply = Reply.ERROR;
    }

    /** The next inhouse reply is a campaign with an empty campType. */
    public synchronized void emptyNext() {
        nextReply = Reply.EMPTY;
    }

    /** POST inhouse: the next campaign of the file, in turn, with {host} made this server's address. */
    private void inhouse(HttpExchange exchange) throws IOException {
        read(exchange);
        Reply reply;
        JsonObject campaign = null;
        synchronized (this) {
            reply = nextReply;
            nextReply = Reply.CAMPAIGN;
            if (reply == Reply.CAMPAIGN && campaigns.size() > 0) {
                campaign = campaigns.get(nextCampaign++ % campaigns.size()).getAsJsonObject();
            }
        }
        if (reply == Reply.EMPTY) {
            send(exchange, 200, "application/json", "{\"campType\":\"\"}");
        } else if (campaign == null) {
            send(exchange, 500, "application/json", "{\"status\":\"1\"}");
        } else {
            String host = exchange.getRequestHeaders().getFirst("Host");
            send(exchange, 200, "application/json", campaign.toString().replace("{host}", host));
        }
    }

    /** POST gcm: records a registration that carries a gcm_id; one without it is refused. */
    private void gcm(HttpExchange exchange) throws IOException {
        String body = read(exchange);
        String gcmId = null;
        try {
            JsonElement id = JsonParser.parseString(body).getAsJsonObject().get("gcm_id");
            gcmId = id == null || id.isJsonNull() ? null : id.getAsString();
        } catch (RuntimeException ignored) {
            // Not a JSON object: refused below.
        }
        if (gcmId == null || gcmId.trim().isEmpty()) {
            send(exchange, 200, "application/json", "{\"status\":\"1\"}");
            return;
        }
        registrations.add(body);
        send(exchange, 200, "application/json", "{\"status\":\"0\"}");
    }

    /** GET img: the campaign image, a plain solid-colour PNG beside this file. */
    private void image(HttpExchange exchange) throws IOException {
        send(exchange, 200, "image/png", Files.readAllBytes(new File("stubs/engine/server/campaign.png").toPath()));
    }

    private static String read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

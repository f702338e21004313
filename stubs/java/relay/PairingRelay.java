// Stand-in for the pairing relay site of the Wi-Fi transfer (the site at the string website_url), which
// can't be had. A small socket.io server (Engine.IO 4 long-polling, Socket.IO 5 packets; no WebSocket
// upgrade) on this machine: the phone (FtpService) connects with auth {type: "Android", otp, token,
// address, port}; a browser page connects with auth {id} (or without, and takes its socket id) and is
// told its id by an "id" event. A "barcode" event from an authenticated phone, {id, address, port,
// token}, is handed on to the browser page connected with that id.
// Run: java -cp target/classes relay.PairingRelay [port]   (default 8091, as website_url)
package relay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PairingRelay {
    private static final char SEPARATOR = '\u001e';
    private static final long PING_INTERVAL = 10000;

    private static class Session {
        final String sid = UUID.randomUUID().toString();
        final LinkedBlockingQueue<String> outgoing = new LinkedBlockingQueue<>();
        String socketId;
        boolean phone;
        String pageId;
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private HttpServer server;

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/socket.io/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        for (Session session : sessions.values()) session.outgoing.offer("1");
        sessions.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            serve(exchange);
        } catch (JSONException e) {
            respond(exchange, 400, "{\"code\":3,\"message\":\"Bad request\"}");
        }
    }

    private void serve(HttpExchange exchange) throws IOException, JSONException {
        String sid = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("sid=")) sid = pair.substring(4);
            }
        }
        if (sid == null) {
            Session session = new Session();
            sessions.put(session.sid, session);
            JSONObject open = new JSONObject()
                    .put("sid", session.sid)
                    .put("upgrades", new JSONArray())
                    .put("pingInterval", PING_INTERVAL)
                    .put("pingTimeout", 20000)
                    .put("maxPayload", 1000000);
            respond(exchange, 200, "0" + open);
            return;
        }
        Session session = sessions.get(sid);
        if (session == null) {
            respond(exchange, 400, "{\"code\":1,\"message\":\"Session ID unknown\"}");
            return;
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            for (String packet : body.split(String.valueOf(SEPARATOR))) onPacket(session, packet);
            respond(exchange, 200, "ok");
        } else {
            List<String> packets = new ArrayList<>();
            try {
                String first = session.outgoing.poll(PING_INTERVAL, TimeUnit.MILLISECONDS);
                packets.add(first == null ? "2" : first);
            } catch (InterruptedException e) {
                packets.add("2");
            }
            session.outgoing.drainTo(packets);
            respond(exchange, 200, String.join(String.valueOf(SEPARATOR), packets));
        }
    }

    /**
     * Only close ('1') and message ('4') packets are acted on. A pong ('3') is ignored, and a
     * session ends only on a close or disconnect packet, unlike an Engine.IO server, which closes
     * a session when no pong arrives within pingInterval plus pingTimeout.
     */
    private void onPacket(Session session, String packet) throws JSONException {
        if (packet.isEmpty()) return;
        char engineType = packet.charAt(0);
        if (engineType == '1') {
            sessions.remove(session.sid);
            return;
        }
        if (engineType != '4' || packet.length() < 2) return;
        char socketType = packet.charAt(1);
        String data = packet.substring(2);
        // No Socket.IO namespace is read here: the text after the packet type goes straight to the
        // JSON parser. A packet for any namespace other than the main one therefore fails with a
        // 400 answer, where a Socket.IO server would connect that namespace.
        if (socketType == '0') {
            onConnect(session, data.isEmpty() ? new JSONObject() : new JSONObject(data));
        } else if (socketType == '1') {
            sessions.remove(session.sid);
        } else if (socketType == '2' && session.socketId != null) {
            JSONArray event = new JSONArray(data);
            if (session.phone && "barcode".equals(event.optString(0))) onBarcode(event.get(1));
        }
    }

    private void onConnect(Session session, JSONObject auth) throws JSONException {
        boolean phone = "Android".equals(auth.optString("type"));
        if (phone && (auth.optString("otp").isEmpty() || auth.optString("token").isEmpty())) {
            session.outgoing.offer("44" + new JSONObject().put("message", "Not authorized"));
            return;
        }
        session.socketId = UUID.randomUUID().toString();
        session.phone = phone;
        session.outgoing.offer("40" + new JSONObject().put("sid", session.socketId));
        if (!phone) {
            session.pageId = auth.optString("id", session.socketId);
            session.outgoing.offer("42" + new JSONArray().put("id").put(session.pageId));
        }
    }

    private void onBarcode(Object payload) throws JSONException {
        JSONObject barcode = payload instanceof JSONObject ? (JSONObject) payload : new JSONObject(payload.toString());
        String id = barcode.optString("id");
        for (Session session : sessions.values()) {
            if (!session.phone && id.equals(session.pageId)) {
                session.outgoing.offer("42" + new JSONArray().put("barcode").put(barcode));
            }
        }
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new PairingRelay().start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("Pairing relay on 127.0.0.1:" + port);
    }
}

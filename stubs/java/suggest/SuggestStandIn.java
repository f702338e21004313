// Stand-in for the search-suggestion service of the browser's address bar, which can't be had here. It runs on
// this machine (127.0.0.1) and answers the app's toolbar-style request (GET /complete/search?client=toolbar&q=...)
// with the words of its word list that begin with the query, as <suggestion data="..."/> elements, the XML that
// BrowserUtils.fetchSuggestions reads. The string resource browser_suggest_url points the app here (port 8093).
// Start: java stubs/java/suggest/SuggestStandIn.java [port]
package suggest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class SuggestStandIn {

    /** The port of browser_suggest_url. */
    public static final int PORT = 8093;

    /** At most this many completions per answer. */
    static final int MAX_SUGGESTIONS = 10;

    /** The word list that ships with the stand-in. */
    static final List<String> WORDS = Arrays.asList(
            "android", "android studio", "apple", "art", "beach", "bicycle", "birds", "books", "cake recipe",
            "camera", "cats", "coffee", "concert", "dogs", "download", "flowers", "football", "forest", "games",
            "garden", "guitar", "kotlin", "kotlin coroutines", "kotlin tutorial", "map", "moon", "mountains",
            "movies", "music", "news", "ocean", "photography", "piano", "piano lessons", "pizza", "rain", "recipes",
            "river", "snow", "stars", "sunset", "travel", "weather", "weather tomorrow", "wallpapers");

    private final List<String> words;
    private HttpServer server;

    public SuggestStandIn() {
        this(WORDS);
    }

    /** Completes from the given words instead of the shipped list. */
    public SuggestStandIn(List<String> words) {
        this.words = new ArrayList<>(words);
    }

    /** Listens on 127.0.0.1 at the given port (0 picks a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/complete/search", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
    }

    /** The words that begin with the query (case ignored), in list order, at most MAX_SUGGESTIONS. */
    List<String> complete(String query) {
        String prefix = query.trim().toLowerCase(Locale.ROOT);
        List<String> found = new ArrayList<>();
        if (prefix.isEmpty()) return found;
        for (String word : words) {
            if (found.size() == MAX_SUGGESTIONS) break;
            if (word.toLowerCase(Locale.ROOT).startsWith(prefix)) found.add(word);
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = "";
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("q=")) query = URLDecoder.decode(pair.substring(2), "UTF-8");
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
        for (String word : complete(query)) {
            xml.append("<CompleteSuggestion><suggestion data=\"").append(escape(word)).append("\"/></CompleteSuggestion>");
        }
        byte[] body = xml.append("</toplevel>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static void main(String[] args) throws IOException {
        int port = new SuggestStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Suggestion stand-in on http://127.0.0.1:" + port + "/complete/search");
    }
}

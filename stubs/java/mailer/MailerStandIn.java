// Stand-in for the mail server that sends the password-recovery code. The real server can't be had;
// this one runs on this machine (127.0.0.1), answers the app's HTTP GET and keeps each mail instead of
// sending it, so that the code can be read back. The string resource mailer_url points the app here.
package mailer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MailerStandIn {

    /** One kept mail: the address it was for and the code it carried. */
    public static final class Mail {
        public final String email;
        public final String code;

        Mail(String email, String code) {
            this.email = email;
            this.code = code;
        }
    }

    private final List<Mail> mails = Collections.synchronizedList(new ArrayList<>());
    private ServerSocket serverSocket;
    private Thread thread;

    /** Listens on 127.0.0.1 at the given port (0 picks a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        thread = new Thread(this::serve, "mailer-stand-in");
        thread.setDaemon(true);
        thread.start();
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        if (serverSocket != null) serverSocket.close();
    }

    /** The mails received so far, oldest first. */
    public List<Mail> getMails() {
        synchronized (mails) {
            return new ArrayList<>(mails);
        }
    }

    /** The code of the last mail to this address, or null. */
    public String lastCodeFor(String email) {
        synchronized (mails) {
            for (int i = mails.size() - 1; i >= 0; i--) {
                if (mails.get(i).email.equals(email)) return mails.get(i).code;
            }
        }
        return null;
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                handle(socket);
            } catch (IOException e) {
                // closed by stop(), or a broken client: the next accept decides
            }
        }
    }

    private void handle(Socket socket) throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = reader.readLine();
        String line;
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            // headers are not needed
        }
        int status = 400;
        if (requestLine != null && requestLine.startsWith("GET ")) {
            String target = requestLine.split(" ")[1];
            int query = target.indexOf('?');
            Map<String, String> params = parseQuery(query < 0 ? "" : target.substring(query + 1));
            String email = params.get("email");
            String code = params.get("password");
            if (email != null && code != null) {
                mails.add(new Mail(email, code));
                status = 200;
            }
        }
        // An empty body lets the app show its own "sent" message.
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Bad Request") + "\r\n"
                + "Content-Type: text/plain; charset=utf-8\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
        OutputStream out = socket.getOutputStream();
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }
}

// Stand-in (stubs/) for the plugin site's version service: GET ...?resource=<id> answers that resource's version as plain text.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class VersionSite {

    /** On loopback; port 0 picks a free one. */
    public static HttpServer start(int port, Map<String, String> versions) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Any path is answered here, and the whole query after a leading resource= is used as the
        // key, whereas the plugin site's service answers only at /legacy/update.php.
        server.createContext("/", exchange -> {
            String version = versions.get(String.valueOf(exchange.getRequestURI().getQuery()).replaceFirst("^resource=", ""));
            byte[] body = (version == null ? "resource not found" : version).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** java -cp stubs.jar stubs.VersionSite <port> <resource>=<version> ... */
    public static void main(String[] args) throws IOException {
        Map<String, String> versions = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            versions.put(pair[0], pair[1]);
        }
        HttpServer server = start(Integer.parseInt(args[0]), versions);
        System.out.println("Version service on http://localhost:" + server.getAddress().getPort() + "/legacy/update.php, serving " + versions);
    }
}

/*
 * Stand-in for the outside servers that the app names and no machine here reaches: the
 * handwriting service (HandwritingStandIn) and the publisher's catalogue server
 * (CatalogueStandIn). One HTTP server on 127.0.0.1, at the port of the JVM's http.proxyPort: with
 * http.proxyHost=127.0.0.1 (the pom's surefire argLine), every http:// request of the app comes
 * here as a proxy request, whatever host it names.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class StandInServer {
    private static HttpServer server;

    /** Starts the server once; later calls leave it running. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        server.createContext("/request", new HandwritingStandIn());
        server.createContext("/dataexample/app/otherapp/", new CatalogueStandIn());
        server.start();
    }
}

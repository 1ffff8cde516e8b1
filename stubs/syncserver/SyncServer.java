/*
 * Stand-in for the game server's sync address (planets/Coordinator, system property
 * norrezo.sync.url). A small HTTP server on 127.0.0.1 answers every GET with the sync JSON: the
 * galaxy and planet ticks given on the command line, and for each position of the bundled
 * planets file the galaxy, system and planet points the program's own code computes for them.
 * Usage: SyncServer <galaxy ticks> <planet ticks> [port]
 */
package syncserver;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import com.sun.net.httpserver.HttpServer;

import norrezo.ConfigData;
import norrezo.Parser;
import norrezo.components.Coordinates;
import norrezo.components.Position;

public class SyncServer {

    public static final int defaultPort = 8770;

    public static void main(String[] args) throws Exception {
        int port = args.length > 2 ? Integer.parseInt(args[2]) : defaultPort;
        HttpServer server = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), port);
        System.out.println("sync stand-in: http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Starts the server; port 0 takes a free port (see getAddress()).
     */
    public static HttpServer start(int galaxyTicks, int ticks, int port) throws Exception {
        byte[] json = createJSON(galaxyTicks, ticks).getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        });
        server.start();
        return server;
    }

    static String createJSON(int galaxyTicks, int ticks) throws Exception {
        ConfigData configData = new ConfigData();
        Map<Position, Coordinates> base = configData.getCoordinates();
        try (InputStream is = SyncServer.class.getResourceAsStream("/planets-SI2-U1.xml")) {
            configData.importCoordinates(new Parser().getDocument(is).getDocumentElement(), base);
        }
        StringBuilder sb = new StringBuilder("{\"moves\":{\"galaxies\":" + galaxyTicks + ",\"planets\":" + ticks + "},\"planets\":[");
        for (Coordinates c : new TreeMap<Position, Coordinates>(base).values()) {
            Coordinates now = configData.translate(c, galaxyTicks, ticks, false);
            sb.append("{\"coord\":\"").append(c.getPosition()).append("\",\"g\":").append(point(now.getGalaxy().x, now.getGalaxy().y))
                    .append(",\"s\":").append(point(now.getSystem().x, now.getSystem().y))
                    .append(",\"p\":").append(point(now.getPlanet().x, now.getPlanet().y)).append("},");
        }
        sb.setCharAt(sb.length() - 1, ']');
        return sb.append('}').toString();
    }

    private static String point(int x, int y) {
        return "{\"x\":" + x + ",\"y\":" + y + "}";
    }
}

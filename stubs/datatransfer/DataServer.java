/*
 * Stand-in for the data server of an outside library that cannot be had. A small HTTP server on
 * 127.0.0.1 takes what the browser add-on sends: POST /<RequestType name> with the JSON body. The
 * reply is the ResponseBean as JSON. The port is the system property datatransfer.port.
 */
package datatransfer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.fasterxml.jackson.jr.ob.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import datatransfer.json.InfoBean;
import datatransfer.json.ResponseBean;

public abstract class DataServer {

    public static final int defaultPort = 8765;

    private HttpServer server;

    /**
     * @return the version id of the active account, or null without one
     */
    protected abstract Integer getAccountVersionID();

    protected abstract String getIdentifier();

    protected abstract String getProductName();

    protected abstract String getProductVersion();

    public void start() throws IOException {
        int port = Integer.getInteger("datatransfer.port", defaultPort);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public boolean isRunning() {
        return server != null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 404;
        String reply = "unknown request";
        String contentType = "text/plain; charset=utf-8";
        RequestType type = RequestType.fromPath(exchange.getRequestURI().getPath());
        if (type != null && "POST".equals(exchange.getRequestMethod())) {
            String json = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            ResponseBean response = new ResponseBean();
            try {
                updateResponseBean(response, type, json);
                status = 200;
                reply = JSON.std.asString(response);
                contentType = "application/json";
            } catch (IOException ex) {
                status = 400;
                reply = ex.getMessage();
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Tells the sender which program and which game version take its data.
     */
    protected void updateResponseBean(ResponseBean response, RequestType type, String json) throws IOException {
        response.setType(type.name());
        response.setIdentifier(getIdentifier());
        response.setProductName(getProductName());
        response.setProductVersion(getProductVersion());
        response.setVersionID(getAccountVersionID());
    }

    /**
     * Data is taken only for the game version of the active account.
     */
    protected boolean checkAccess(InfoBean info) {
        Integer versionID = getAccountVersionID();
        return info != null && versionID != null && versionID.equals(info.getVersion());
    }
}

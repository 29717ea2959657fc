// Stand-in for the app's update-check server, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers the app's POST with one JSON object. Its values come from a settings
// file (default: settings.properties beside this file), read again at each request.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCheckServer {
    /** The port of the URL in the app's string rs_vagar_jingi_jat_6e. */
    public static final int PORT = 8765;
    /** The keys DhirajStart.show_Update_Popup reads; "Button" is sent as a number. */
    private static final String[] KEYS = {"Button", "PlayStore Ver", "Url", "Message", "DataDisplay"};

    public static HttpServer start(Path settings) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            try {
                byte[] body = answer(settings).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (JSONException | NumberFormatException e) {
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** One JSON object holding each of KEYS that the settings give. */
    static String answer(Path settings) throws IOException, JSONException {
        Properties values = new Properties();
        try (Reader reader = Files.newBufferedReader(settings, StandardCharsets.UTF_8)) {
            values.load(reader);
        }
        JSONObject answer = new JSONObject();
        for (String key : KEYS) {
            String value = values.getProperty(key);
            if (value != null) {
                answer.put(key, key.equals("Button") ? Integer.valueOf(value.trim()) : value);
            }
        }
        return answer.toString();
    }
}

// Stand-in for the SDK's tracking server, which cannot be had here. It prints each POST's path and
// report: the error report's JSON as it came, the install report decrypted with the app token
// (AES/ECB/PKCS5Padding, key = the token's UTF-8 bytes) and gunzipped. It answers 200, or 400 for an
// install report that does not decrypt or unzip.
// Run: java stubs/TrackServer.java PORT APP_TOKEN   (listens on 127.0.0.1)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TrackServer {
    // The install path as ReportUtils writes it (its hidden form).
    private static final String INSTALL_PATH = "/tel0sfqpsu0jut/bqj";

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        SecretKeySpec key = new SecretKeySpec(args[1].getBytes(StandardCharsets.UTF_8), "AES");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> handle(exchange, key));
        server.start();
        System.out.println("TrackServer listening on http://127.0.0.1:" + port + "/");
    }

    private static void handle(HttpExchange exchange, SecretKeySpec key) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        int status = 200;
        String report;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            report = "only POST is taken";
        } else if (INSTALL_PATH.equals(path)) {
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key);
                try (InputStream gz = new GZIPInputStream(new ByteArrayInputStream(cipher.doFinal(body)))) {
                    report = new String(gz.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (Exception ex) {
                status = 400;
                report = "install report does not decrypt or unzip: " + ex;
            }
        } else {
            report = new String(body, StandardCharsets.UTF_8);
        }
        System.out.println("POST " + path + " -> " + status + "\n" + report);
        byte[] answer = (status == 200 ? "ok" : report).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}

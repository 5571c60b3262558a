// Stand-in for the feedback server that MyNetManager posts to, which can't be had here: keeps each feedback and answers a status.
package com.cydatro.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Feedback server on 127.0.0.1: keeps the form fields of each request it gets (package_name,
 * version_code, feedback_content), prints them, and answers {"status":N} (200 unless set).
 */
public class FeedbackServer {
    private final HttpServer server;
    private final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    private volatile int status = 200;

    private FeedbackServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> fields = new LinkedHashMap<>();
            for (String pair : readAll(exchange.getRequestBody()).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            received.add(fields);
            System.out.println("FeedbackServer received " + exchange.getRequestURI() + " " + fields);
            byte[] answer = ("{\"status\":" + status + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    /** Starts a server on 127.0.0.1 at the given port. */
    public static FeedbackServer start(int port) throws IOException {
        return new FeedbackServer(port);
    }

    /** Form fields of every feedback received so far, oldest first. */
    public List<Map<String, String>> received() {
        return received;
    }

    /** The status the following answers carry. */
    public void setStatus(int status) {
        this.status = status;
    }

    public void stop() {
        server.stop(0);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}

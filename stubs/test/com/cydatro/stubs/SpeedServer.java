// Stand-in for the speed-test download server, which can't be had here: serves 1,000,000 bytes at a steady 1,000,000 B/s on 127.0.0.1.
package com.cydatro.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Answers any request with the file in 4000-byte chunks paced to the rate, so a download lasts
 * about a second.
 */
public class SpeedServer {
    public static final int SIZE = 1000000;
    public static final int RATE = 1000000; // bytes per second
    private final HttpServer server;

    private SpeedServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, SIZE);
            byte[] chunk = new byte[4000];
            long start = System.nanoTime();
            try (OutputStream out = exchange.getResponseBody()) {
                for (int sent = 0; sent < SIZE; sent += chunk.length) {
                    out.write(chunk);
                    out.flush();
                    long wait = (long) (sent + chunk.length) * 1000000000L / RATE - (System.nanoTime() - start);
                    if (wait > 0) Thread.sleep(wait / 1000000, (int) (wait % 1000000));
                }
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
        });
        server.start();
    }

    public static SpeedServer start(int port) throws IOException {
        return new SpeedServer(port);
    }

    public void stop() {
        server.stop(0);
    }
}

// Stand-in for the speed-test download server, which can't be had here: serves 1,000,000 bytes at a steady 1,000,000 B/s on 127.0.0.1.
package com.cydatro.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Answers any GET with the file in 4000-byte chunks paced to the rate, so a download lasts about
 * a second. Connections that send no request (the delay probe) are just closed.
 */
public class SpeedServer {
    public static final int SIZE = 1000000;
    public static final int RATE = 1000000; // bytes per second
    private final ServerSocket server;

    private SpeedServer(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread t = new Thread(this::accept, "speed-server");
        t.setDaemon(true);
        t.start();
    }

    public static SpeedServer start(int port) throws IOException {
        return new SpeedServer(port);
    }

    public void stop() throws IOException {
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "speed-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException ignored) {
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String line = in.readLine();
            if (line == null) return;
            while (line != null && !line.isEmpty()) line = in.readLine();
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + SIZE
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            byte[] chunk = new byte[4000];
            long start = System.nanoTime();
            for (int sent = 0; sent < SIZE; sent += chunk.length) {
                out.write(chunk);
                out.flush();
                long wait = (long) (sent + chunk.length) * 1000000000L / RATE - (System.nanoTime() - start);
                if (wait > 0) Thread.sleep(wait / 1000000, (int) (wait % 1000000));
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }
}

// Stand-in for the socket server that takes the speed result lines, which can't be had here: keeps every line it reads on 127.0.0.1.
package com.cydatro.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accepts any number of connections and keeps (and prints) each line received.
 */
public class SocketServer {
    private final ServerSocket server;
    private final List<String> lines = new CopyOnWriteArrayList<>();

    private SocketServer(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread t = new Thread(this::accept, "socket-server");
        t.setDaemon(true);
        t.start();
    }

    public static SocketServer start(int port) throws IOException {
        return new SocketServer(port);
    }

    /** The lines received so far, in order. */
    public List<String> lines() {
        return new ArrayList<>(lines);
    }

    public void stop() throws IOException {
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> read(s), "socket-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException ignored) {
            }
        }
    }

    private void read(Socket s) {
        try (Socket socket = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                lines.add(line);
                System.out.println("SocketServer: " + line);
            }
        } catch (IOException ignored) {
        }
    }
}

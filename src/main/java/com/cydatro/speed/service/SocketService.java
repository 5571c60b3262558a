/*
 * Keeps a foreground notification up while it runs, and exposes the running instance statically so
 * other code can call sendMessageToServer. Every send runs on one worker thread that owns the
 * socket, opening it lazily and dropping it on failure. onCreate publishes the instance only after
 * startForeground; onDestroy clears it first, then queues the close behind pending sends and shuts
 * the executor down.
 */
package com.cydatro.speed.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.cydatro.speed.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Foreground service that relays speed results, one line each, to the socket server (settings
 * cydatro.socket.host / cydatro.socket.port), connecting when needed.
 */
public class SocketService extends Service {
    private static final String CHANNEL_ID = "speed_socket";
    private static volatile SocketService sInstance;
    /**
     * One thread runs every send and close, so the socket field needs no locking and lines go out
     * in call order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Socket socket;

    /**
     * The running instance, null before onCreate and after onDestroy.
     */
    public static SocketService getVRService() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder;
        // From Android O a notification needs a channel; the builder without one is used only
        // below O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "测速", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        startForeground(1, builder.setSmallIcon(R.drawable.speed_notification).setContentTitle("测速服务").build());
        sInstance = this;
    }

    /**
     * Sends the line, newline-terminated, on a worker thread; a failed send drops the connection
     * so the next line connects again.
     */
    public void sendMessageToServer(String line) {
        executor.execute(() -> {
            try {
                if (socket == null) {
                    socket = new Socket(System.getProperty("cydatro.socket.host", "127.0.0.1"),
                            Integer.parseInt(System.getProperty("cydatro.socket.port", "18082")));
                }
                OutputStream out = socket.getOutputStream();
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                // The line that failed is not retried; the next call opens a new socket.
                close();
            }
        });
    }

    private void close() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
    }

    @Override
    public void onDestroy() {
        sInstance = null;
        // Queued after pending sends, so those finish before the socket closes; after shutdown the
        // executor rejects further sends.
        executor.execute(this::close);
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

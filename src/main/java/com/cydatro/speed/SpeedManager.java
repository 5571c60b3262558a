/*
 * Runs on a new worker thread for each startSpeed call. A TCP connect to the URL's host and port
 * gives the delay, then an HTTP GET streams the body while SpeedProgressListener turns byte counts
 * into interval and average rates. The listener's cancel flag is the shared stop signal, checked
 * by the read loop, the delay post and the progress and finish handlers. The Builder must supply
 * both listeners, a timeout in milliseconds and a speedCount above zero, because the interval
 * length divides by it.
 */
package com.cydatro.speed;

import android.os.Handler;
import android.os.Looper;

import com.cydatro.speed.listener.NetDelayListener;
import com.cydatro.speed.listener.SpeedListener;
import com.cydatro.speed.listener.impl.UIProgressListener;
import com.cydatro.speed.utils.ConverUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One speed test against the speed server (setting cydatro.speed.url): the connect time as the
 * delay, then a download whose progress is sampled on the main thread. All callbacks run on the
 * main thread, and none after finishSpeed().
 */
public class SpeedManager {
    private final NetDelayListener netDelayListener;
    private final SpeedListener speedListener;
    private final int speedCount;
    private final long timeOut;
    private final SpeedProgressListener progressListener = new SpeedProgressListener();
    /**
     * Written by the worker and read by finishSpeed on another thread, hence volatile; it is null
     * until the request is built, so an early cancel only sets the flag.
     */
    private volatile Call call;

    private SpeedManager(Builder builder) {
        netDelayListener = builder.netDelayListener;
        speedListener = builder.speedListener;
        speedCount = builder.speedCount;
        timeOut = builder.timeOut;
    }

    public void startSpeed() {
        new Thread(this::run, "speed-test").start();
    }

    /**
     * Stops a running test; no callback follows.
     */
    public void finishSpeed() {
        // Setting the flag first stops the read loop and any queued main-thread callback, even
        // before a call exists.
        progressListener.setCancled();
        Call c = call;
        if (c != null) c.cancel();
    }

    private void run() {
        HttpUrl url = HttpUrl.get(System.getProperty("cydatro.speed.url", "http://127.0.0.1:18081/speed"));
        double delay = 0; // stays 0 when the server is down
        long t = System.nanoTime();
        try (Socket socket = new Socket()) {
            // timeOut is in milliseconds and is cast to int for the socket API; a refused or
            // timed-out connect leaves delay at 0.
            socket.connect(new InetSocketAddress(url.host(), url.port()), (int) timeOut);
            // Converts nanoseconds to milliseconds: 23,456,789 ns gives 23.456789.
            delay = (System.nanoTime() - t) / 1e6;
        } catch (IOException ignored) {
        }
        String result = ConverUtil.roundByScale(delay, 2);
        // Posting to the main looper delivers the delay before onStart on the main thread; both
        // are skipped if finishSpeed ran meanwhile.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (progressListener.isCancled()) return;
            netDelayListener.result(result);
            speedListener.onStart();
        });

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                .build();
        call = client.newCall(new Request.Builder().url(url).build());
        long sum = 0;
        long length = -1;
        try (Response response = call.execute()) {
            length = response.body().contentLength();
            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[8192];
            // The deadline counts from when execute returns: a timeOut of 10000 ms puts it
            // 10,000,000,000 ns ahead.
            long end = System.nanoTime() + timeOut * 1000000L;
            int n;
            while (!progressListener.isCancled() && System.nanoTime() < end && (n = in.read(buffer)) != -1) {
                sum += n;
                progressListener.onProgress(sum, length, false);
            }
        } catch (IOException ignored) {
            // server down, read timed out or cancelled: the test ends with what was read
        }
        // Sent after a normal end, an I/O error or a cancel; onUIFinish ignores it once the flag
        // is set, so the average is reported only once.
        progressListener.onProgress(sum, length, true);
    }

    private static long rate(long bytes, long nanos) {
        // Gives bytes per second: 5,000,000 bytes over 2,000,000,000 ns gives 2,500,000; a zero
        // span gives 0 instead of dividing by zero.
        return nanos > 0 ? bytes * 1000000000L / nanos : 0;
    }

    /**
     * Reports the bytes/s of each interval of timeOut / speedCount, then the average once.
     */
    private class SpeedProgressListener extends UIProgressListener {
        private long startTime;
        private long startBytes;
        private long lastTime;
        private long lastBytes;
        private int count;

        @Override
        public void onUIStart(long currentBytes, long contentLength, boolean done) {
            startTime = lastTime = System.nanoTime();
            startBytes = lastBytes = currentBytes;
        }

        @Override
        public void onUIProgress(long currentBytes, long contentLength, boolean done) {
            long now = System.nanoTime();
            // Interval length is timeOut / speedCount milliseconds, converted to nanoseconds:
            // 10000 ms with 10 samples gives 1 s, and chunks arriving sooner fold into the next
            // report.
            if (isCancled() || now - lastTime < timeOut * 1000000L / speedCount) return;
            speedListener.speeding(rate(currentBytes - lastBytes, now - lastTime), currentBytes);
            lastTime = now;
            lastBytes = currentBytes;
            // After speedCount reports the average goes out at once, and the flag this sets also
            // ends the read loop.
            if (++count >= speedCount) onUIFinish(currentBytes, contentLength, true);
        }

        @Override
        public void onUIFinish(long currentBytes, long contentLength, boolean done) {
            if (isCancled()) return;
            // Set before reporting, so later progress, the final done event or finishSpeed cannot
            // trigger a second finish.
            setCancled();
            speedListener.finishSpeed(rate(currentBytes - startBytes, System.nanoTime() - startTime), currentBytes);
        }
    }

    public static class Builder {
        private NetDelayListener netDelayListener;
        private SpeedListener speedListener;
        private int speedCount;
        private long timeOut;

        public Builder setNetDelayListener(NetDelayListener netDelayListener) {
            this.netDelayListener = netDelayListener;
            return this;
        }

        public Builder setSpeedListener(SpeedListener speedListener) {
            this.speedListener = speedListener;
            return this;
        }

        public Builder setSpeedCount(int speedCount) {
            this.speedCount = speedCount;
            return this;
        }

        public Builder setSpeedTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public SpeedManager builder() {
            return new SpeedManager(this);
        }
    }
}

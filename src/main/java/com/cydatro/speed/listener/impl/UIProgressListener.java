/*
 * Forwards progress reports, possibly from a network thread, as messages to a per-listener handler
 * whose UIHandler subclass calls the matching abstract onUI method. onProgress turns each report
 * into one to three messages in a fixed order, each carrying its own ProgressModel. The cancel
 * flag is separate shared state that transfer code can set and poll.
 */
package com.cydatro.speed.listener.impl;

import android.os.Message;

import com.cydatro.speed.listener.ProgressListener;
import com.cydatro.speed.listener.impl.handler.ProgressHandler;
import com.cydatro.speed.listener.impl.model.ProgressModel;

/**
 * ProgressListener whose reports, from any thread, reach the onUI callbacks on the main thread
 * through ProgressHandler: START before the first report, UPDATE for each, FINISH after the done one.
 */
public abstract class UIProgressListener implements ProgressListener {
    /**
     * UIHandler is a static nested class, so it reaches this listener only through the argument
     * passed to the ProgressHandler constructor.
     */
    private final ProgressHandler mHandler = new UIHandler(this);
    /**
     * Never reset, so a listener reused for a second transfer sends no second START.
     */
    private boolean isFirst = true;
    /**
     * Volatile so a cancel set on one thread is visible to the thread that polls isCancled.
     */
    private volatile boolean cancled;

    @Override
    public void onProgress(long progress, long total, boolean done) {
        // A single report with done true sends START, UPDATE and FINISH, in that order, all
        // carrying the same three values.
        if (isFirst) {
            isFirst = false;
            send(ProgressHandler.START, progress, total, done);
        }
        send(ProgressHandler.UPDATE, progress, total, done);
        if (done) {
            send(ProgressHandler.FINISH, progress, total, done);
        }
    }

    private void send(int what, long progress, long total, boolean done) {
        Message.obtain(mHandler, what, new ProgressModel(progress, total, done)).sendToTarget();
    }

    @Override
    public void setCancled() {
        cancled = true;
    }

    @Override
    public boolean isCancled() {
        return cancled;
    }

    public abstract void onUIStart(long currentBytes, long contentLength, boolean done);

    public abstract void onUIProgress(long currentBytes, long contentLength, boolean done);

    public abstract void onUIFinish(long currentBytes, long contentLength, boolean done);

    private static class UIHandler extends ProgressHandler {
        UIHandler(UIProgressListener listener) {
            super(listener);
        }

        @Override
        public void start(UIProgressListener l, long currentBytes, long contentLength, boolean done) {
            l.onUIStart(currentBytes, contentLength, done);
        }

        @Override
        public void progress(UIProgressListener l, long currentBytes, long contentLength, boolean done) {
            l.onUIProgress(currentBytes, contentLength, done);
        }

        @Override
        public void finish(UIProgressListener l, long currentBytes, long contentLength, boolean done) {
            l.onUIFinish(currentBytes, contentLength, done);
        }
    }
}

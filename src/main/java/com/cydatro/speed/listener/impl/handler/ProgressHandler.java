/*
 * Handles transfer progress messages on the main thread and hands them to a progress listener.
 * Each message carries a ProgressModel in obj, and its what code selects the abstract start,
 * progress or finish method. Subclasses decide what those methods do with the listener. The
 * listener is held weakly, so a message that arrives after the listener has been collected is
 * dropped without a call. Messages with any other code go to the base Handler.
 */
package com.cydatro.speed.listener.impl.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cydatro.speed.listener.impl.UIProgressListener;
import com.cydatro.speed.listener.impl.model.ProgressModel;

import java.lang.ref.WeakReference;

/**
 * 文件传输进度处理handler
 */
public abstract class ProgressHandler extends Handler {
    public static final int UPDATE = 0X0001;
    public static final int START = 0X0002;
    public static final int FINISH = 0X0003;
    /**
     * A weak reference, so the handler, which can outlive a screen through queued messages, does
     * not keep the listener alive.
     */
    private final WeakReference<UIProgressListener> mUIProgressListenerWeakReference;

    public ProgressHandler(UIProgressListener uiProgressListener) {
        // Bound to the main looper, so the abstract callbacks run on the UI thread whatever thread
        // sends the message.
        super(Looper.getMainLooper());
        mUIProgressListenerWeakReference = new WeakReference<>(uiProgressListener);
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE:
                UIProgressListener uiProgressListener = mUIProgressListenerWeakReference.get();
                // The listener may already have been collected; the message is then ignored.
                if (uiProgressListener == null) return;
                // Senders must put a ProgressModel in obj for these three codes, or the cast
                // fails.
                ProgressModel progressModel = (ProgressModel) msg.obj;
                long currentBytes = progressModel.getCurrentBytes();
                long contentLength = progressModel.getContentLength();
                boolean done = progressModel.isDone();
                progress(uiProgressListener, currentBytes, contentLength, done);
                break;
            case START:
                UIProgressListener startUiProgressListener = mUIProgressListenerWeakReference.get();
                if (startUiProgressListener == null) return;
                ProgressModel startProgressModel = (ProgressModel) msg.obj;
                start(startUiProgressListener, startProgressModel.getCurrentBytes(), startProgressModel.getContentLength(),
                        startProgressModel.isDone());
                break;
            case FINISH:
                UIProgressListener finishUIProgressListener = mUIProgressListenerWeakReference.get();
                if (finishUIProgressListener == null) return;
                ProgressModel finishProgressModel = (ProgressModel) msg.obj;
                finish(finishUIProgressListener, finishProgressModel.getCurrentBytes(), finishProgressModel.getContentLength(),
                        finishProgressModel.isDone());
                break;
            default:
                // Unknown codes are passed on instead of being treated as progress.
                super.handleMessage(msg);
                break;
        }
    }

    public abstract void start(UIProgressListener startUiProgressListener, long currentBytes, long contentLength, boolean done);

    public abstract void progress(UIProgressListener uiProgressListener, long currentBytes, long contentLength, boolean done);

    public abstract void finish(UIProgressListener finishUIProgressListener, long currentBytes, long contentLength, boolean done);
}

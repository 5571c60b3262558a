/*
 * Immutable holder of the bytes so far, the total length and the done flag; the final fields let a
 * report built on the sending thread be read unchanged when the handler processes the message.
 */
package com.cydatro.speed.listener.impl.model;

/**
 * One progress report carried by ProgressHandler's messages.
 */
public class ProgressModel {
    private final long currentBytes;
    private final long contentLength;
    private final boolean done;

    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}

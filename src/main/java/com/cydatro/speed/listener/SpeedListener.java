/*
 * Callbacks for a speed test's reset, samples and final result.
 */
package com.cydatro.speed.listener;

/**
 * 归零，开始测速，测试中都在这里
 */
public interface SpeedListener {
    void onStart();

    void speeding(long speed, long totalSize);

    void finishSpeed(long speed, long totalSize);
}

package com.cydatro.speed.listener;

/**
 * 文件传输进度监听器
 */
public interface ProgressListener {
    /**
     * 传输进度
     *
     * @param progress 已经传输的大小
     * @param total    文件总大小
     * @param done     传输是否完成
     */
    void onProgress(long progress, long total, boolean done);


    /**
     * Spelling "Cancled" must match in all implementations.
     */
    void setCancled();

    boolean isCancled();
}

/*
 * Callback that gets a network delay reading as text.
 */
package com.cydatro.speed.listener;

public interface NetDelayListener {
    void result(String result);
}

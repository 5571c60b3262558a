package com.cydatro.lib_common.event;

/**
 * An EventBus message to the live activities: a code saying what it is and its data.
 */
public class ActivityEvent {
    private final int code;
    /**
     * Untyped and possibly null; what it holds depends on code.
     */
    private final Object data;

    public ActivityEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}

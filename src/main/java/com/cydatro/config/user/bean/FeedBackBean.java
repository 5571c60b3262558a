package com.cydatro.config.user.bean;

/**
 * Answer of the feedback server; status 200 means the feedback was taken.
 */
public class FeedBackBean {

    /**
     * Gson fills it from "status"; it stays 0 when the answer has none.
     */
    public int status;
}

/*
 * Plain holder: code, time and message around a payload holding one nullable Integer, notify.
 */
package com.cydatro.lib_common.bean;

public class CommitDealBean {

    public String code;
    public String time;
    public ResponseJsonBean response_json;
    public String message;

    public static class ResponseJsonBean {
        public Integer notify;
    }
}

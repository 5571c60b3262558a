/*
 * Holds code, time and message strings around a payload class that has no fields.
 */
package com.cydatro.lib_common.bean;

public class UploadBean {

    public String code;
    public String time;
    public ResponseJsonBean response_json;
    public String message;

    public static class ResponseJsonBean {
    }
}

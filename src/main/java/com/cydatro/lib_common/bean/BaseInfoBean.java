/*
 * Plain, non-Parcelable holder: code, time and message strings around a payload of account,
 * password and userid strings.
 */
package com.cydatro.lib_common.bean;

public class BaseInfoBean {

    public String code;
    public String time;
    public ResponseJsonBean response_json;
    public String message;

    public static class ResponseJsonBean {
        public String account;
        public String password;
        public String userid;

    }
}

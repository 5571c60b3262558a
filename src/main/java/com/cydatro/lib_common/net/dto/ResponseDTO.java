/*
 * Generic response envelope: result holds the typed payload, and code and msg are strings;
 * toString prints all three with code and msg quoted.
 */
package com.cydatro.lib_common.net.dto;

public class ResponseDTO<T> {

    public T result;
    public String code;
    public String msg;

    @Override
    public String toString() {
        return "ResponseDTO{" +
                "result=" + result +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}

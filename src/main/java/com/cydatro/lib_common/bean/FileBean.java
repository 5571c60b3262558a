/*
 * Holds code, time and message strings around a payload that lists file entries, each holding a
 * single file_address string.
 */
package com.cydatro.lib_common.bean;

import java.util.List;

public class FileBean {


    public String code;
    public String time;
    public ResponseJsonBean response_json;
    public String message;

    public static class ResponseJsonBean {
        public List<FileAddressListBean> file_address_list;

        public static class FileAddressListBean {
            public String file_address;
        }
    }
}

/*
 * Holds a list of image entries, each with a path and an isUpload flag.
 */
package com.cydatro.lib_common.bean;

import java.util.List;

public class FileAdapterBean {

    public List<ResponseJsonBean> images;

    public static class ResponseJsonBean {

        public String imgPath;
        public boolean isUpload;
    }
}

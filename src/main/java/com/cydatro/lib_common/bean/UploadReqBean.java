package com.cydatro.lib_common.bean;

/**
 * Anomaly report: its description and image, named as in the anomaly list.
 */
public class UploadReqBean {

    /**
     * The field names are the keys sent; keep them the same as the anomaly list's names.
     */
    public String tei_exception_message;
    public String tei_exception_img;
}

package com.cydatro.lib_common.bean;

/**
 * Handling result of one anomaly: its id and handling message.
 */
public class DealReqBean {

    /**
     * Boxed, so an unset id is null rather than 0.
     */
    public Integer tei_id;
    public String tei_handle_message;
}

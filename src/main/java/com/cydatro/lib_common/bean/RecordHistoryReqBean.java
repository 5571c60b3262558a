package com.cydatro.lib_common.bean;

/**
 * History list request body; no field of it is known.
 */
public class RecordHistoryReqBean {
}

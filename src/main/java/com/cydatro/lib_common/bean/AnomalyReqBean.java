package com.cydatro.lib_common.bean;

/**
 * Anomaly list request body; no field of it is known.
 */
public class AnomalyReqBean {
}

/*
 * Shared constants for the network layer: the two values of NetManager's net status, the HOST
 * header key and Local, its only value getBaseUrl recognises, the default online and offline
 * hosts, and the endpoint paths HttpService resolves against the base URL.
 */
package com.cydatro.lib_common.net;

/*
 *  description:       请求参数常量
 */
public interface Constans {


    /**
     * 联网状态
     */
    int NET_OFFLINE = 1;
    int NET_ONLINE = 0;

    /**
     * HOST key
     */
    String HOST_KEY = "HOST";

    String HOST1_VALUE = "Local";

    String ONLINE_HOST1 = "http://192.168.1.222:8080/PerotProducts/";

    String OFFLINE_HOST1 = "http://192.168.1.222:8080/PerotProducts/";

    /**
     * 域名1：登录
     */
    String BASE_INFO = "phone/login?";

    /**
     * 域名1：提交处理
     */
    String COMMIT_DEAL = "phone/exhandle?";

    /**
     * 域名1：历史记录
     */
    String HISTORY_LIST = "phone/exlistlog?";

    /**
     * 域名1：异常列表
     */
    String ANOMALY_LIST = "phone/exlist?";

    /**
     * 域名1：异常上报
     */
    String POST_ANOMALY = "phone/exreport?";

    /**
     * 域名1：上传文件的地址
     */
    String POST_FILES = "File/uploadFile?";


}
